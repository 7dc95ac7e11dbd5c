/*
 * A small confirm dialog whose title is either plain text or a formatted unlock price with part of
 * it coloured. Its confirm button forwards to a listener set through the chainable setEvent. The
 * dialog leaves closing to that listener. show fixes the window at 270×130 dp, centred, each time
 * it is shown.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.allarel.couplepets.R;
import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.databinding.DialogAdConfirmBinding;
import com.allarel.couplepets.utils.DensityUtils;

public class PetBodyConfirmDialog extends BaseDialog {

    public View.OnClickListener onClickListener;
    /**
     * Bound from the ad-confirm layout, which supplies the title and confirm views.
     */
    public final DialogAdConfirmBinding binding;

    public static final String DEFAULT_TITLE = "看广告解锁皮肤";

    public PetBodyConfirmDialog(Context context) {
        super(context, R.style.PetSettingDialogStyle);
        binding = DialogAdConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setEvent();
    }

    /**
     * The listener always receives a null view, so it must not depend on its argument.
     */
    private void doClick() {
        if (onClickListener != null) {
            onClickListener.onClick(null);
        }
    }

    /**
     * The handler calls doClick, which reads onClickListener at click time, so setEvent may be
     * called before or after this wiring.
     */
    private void setEvent() {
        binding.confirm.setOnClickListener(v -> doClick());
    }

    /**
     * Formats the amount into the string, then colours from index 2 up to seven characters before
     * the end. For example, a 20-character result colours indexes 2 to 13. The formatted text must
     * be at least 9 characters long, or setSpan rejects the range.
     */
    public PetBodyConfirmDialog setAmount(int amount) {
        SpannableString user_gold_unlock = new SpannableString(getContext().getResources().getString(R.string.user_gold_unlock, amount));
        int length = user_gold_unlock.length();
        user_gold_unlock.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.my_txt_7)), 2, length - 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.title.setText(user_gold_unlock);
        return this;
    }

    public PetBodyConfirmDialog setTitle(String title) {
        binding.title.setText(title);
        return this;
    }

    @Override
    public void show() {
        // The window attributes are changed after super.show, once the window exists, and they
        // override the size the layout would give.
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = DensityUtils.dp2px(270);
        layoutParams.height = DensityUtils.dp2px(130);
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Replaces any earlier listener and returns this for chaining, for example
     * setAmount(n).setEvent(l).show().
     */
    public PetBodyConfirmDialog setEvent(View.OnClickListener clickListener) {
        onClickListener = clickListener;
        return this;
    }
}
