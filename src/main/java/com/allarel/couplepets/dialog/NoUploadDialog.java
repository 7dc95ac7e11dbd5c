/*
 * A confirmation dialog fragment with a title, a tip, a cancel button and a commit button. The
 * texts given to a constructor replace the layout's defaults once the view is inflated.
 * onCreateView binds the four text views, fills them, and wires cancel to dismiss and commit to
 * the listener. onStart then stretches the window to full width, centred, over a transparent
 * background. show adds the fragment on the back stack, so back navigation can pop it.
 */
package com.allarel.couplepets.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.allarel.couplepets.R;

import java.util.Objects;

public class NoUploadDialog extends DialogFragment {

    public String title;
    public String tip;
    public String errorTip;

    public TextView mTvTitle;
    public TextView mTvTip;
    public TextView mTvCancel;
    public TextView mTvCommit;

    public NoUploadListener mNoUploadListener;

    public interface NoUploadListener{
        void commit();
    }

    /**
     * errorTip, when not empty, becomes the commit button's label instead of the layout's default.
     */
    public NoUploadDialog(String title, String tip,String errorTip, NoUploadListener noUploadListener){
        this.title = title;
        this.tip = tip;
        this.errorTip = errorTip;
        mNoUploadListener = noUploadListener;
    }

    /**
     * Leaves errorTip null, so the commit button keeps its text from the layout.
     */
    public NoUploadDialog(String title, String tip, NoUploadListener noUploadListener){
        this.title = title;
        this.tip = tip;
        mNoUploadListener = noUploadListener;
    }

    /**
     * Used when the fragment manager recreates the dialog; the layout's texts show.
     */
    public NoUploadDialog() {
    }

    /**
     * Must run after the views are bound in onCreateView. Null or empty values are skipped, so the
     * layout's own text stays in place.
     */
    private void inputDialogView(){
        if(!TextUtils.isEmpty(title)){
            mTvTitle.setText(title);
        }
        if(!TextUtils.isEmpty(tip)){
            mTvTip.setText(tip);
        }

        if(!TextUtils.isEmpty(errorTip)){
            mTvCommit.setText(errorTip);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root drops the root element's layout params, so the window size
        // set in onStart decides the dialog's width.
        View view = inflater.inflate(R.layout.dialog_no_upload, null);

        mTvTitle = view.findViewById(R.id.tv_no_upload_title);
        mTvTip = view.findViewById(R.id.tv_no_upload_tip);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvCommit = view.findViewById(R.id.tv_commit);
        inputDialogView();
        mTvCancel.setOnClickListener(view1 -> dismiss());
        // Commit does not dismiss the dialog; the listener must do so if it should close. With no
        // listener the click does nothing.
        mTvCommit.setOnClickListener(view1 -> {
            if(mNoUploadListener != null){
                mNoUploadListener.commit();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        WindowManager.LayoutParams params = null;
        // requireNonNull throws if the fragment has no dialog. A null window also leaves params
        // null, so the block below only runs with a window.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        if(window != null){
            params = window.getAttributes();
        }
        if (params != null) {
            params.gravity = Gravity.CENTER;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag).addToBackStack(null);
        // The commit is allowed after the host has saved its state, so showing never throws for
        // that reason. The returned value is the back stack entry id.
        return transaction.commitAllowingStateLoss();
    }

}
