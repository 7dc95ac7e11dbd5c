/*
 * Stores pay orders in a private SQLite database and exposes its queries as cold RxJava
 * Observables. Every call goes through one lazily created helper. Each Observable runs its query
 * on the thread it is subscribed on, so callers choose the thread, for example with
 * RxTransformerHelper. getPayQueryNo lists the orders still lacking a status, and update writes
 * one order's status.
 */
package com.prisavia.lib_data.local.database.provider.pay;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.allarel.couplepets.global.provider.ContextProvider;
import com.prisavia.lib_data.local.database.data.PayQueryData;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * The pay orders kept on the phone, one row per outTradeNo in the table pay_query.
 */
public class PayQueryRepository extends SQLiteOpenHelper {

    public static final String TABLE = "pay_query";

    public static volatile PayQueryRepository instance;

    private PayQueryRepository(Context context) {
        // Version 1; onCreate makes the table the first time the file is opened.
        super(context, "pay_query.db", null, 1);
    }

    public static PayQueryRepository getInstance() {
        if (instance == null) {
            synchronized (PayQueryRepository.class) {
                if (instance == null) {
                    // Uses the context ContextProvider supplies, so ContextProvider must be ready
                    // before the first call.
                    instance = new PayQueryRepository(ContextProvider.get().getContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // out_trade_no is the primary key, so SQLite rejects a second row with the same order
        // number.
        db.execSQL("CREATE TABLE " + TABLE + " (out_trade_no TEXT PRIMARY KEY, pay_type INTEGER,"
                + " goods_id TEXT, goods_type INTEGER, order_status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The orders that have no pay status yet, read when subscribed to.
     */
    public Observable<List<PayQueryData>> getPayQueryNo() {
        // fromCallable defers the query to each subscription, so every subscribe reads the table
        // again; no matching rows emits an empty list.
        return Observable.fromCallable(() -> {
            List<PayQueryData> list = new ArrayList<>();
            // try-with-resources closes the cursor even when getColumnIndexOrThrow throws on a
            // missing column; that exception reaches the subscriber as onError.
            try (Cursor cursor = getReadableDatabase().query(TABLE, null, "order_status IS NULL", null, null, null, null)) {
                while (cursor.moveToNext()) {
                    PayQueryData data = new PayQueryData();
                    data.outTradeNo = cursor.getString(cursor.getColumnIndexOrThrow("out_trade_no"));
                    data.payType = cursor.getInt(cursor.getColumnIndexOrThrow("pay_type"));
                    data.goodsId = cursor.getString(cursor.getColumnIndexOrThrow("goods_id"));
                    data.goodsType = cursor.getInt(cursor.getColumnIndexOrThrow("goods_type"));
                    list.add(data);
                }
            }
            return list;
        });
    }

    /**
     * Writes the status of the order outTradeNo, and emits whether a row changed.
     */
    public Observable<Boolean> update(String outTradeNo, int orderStatus) {
        return Observable.fromCallable(() -> {
            ContentValues values = new ContentValues();
            values.put("order_status", orderStatus);
            // Emits false when no row has that order number, since update returns the number of
            // rows changed.
            return getWritableDatabase().update(TABLE, values, "out_trade_no = ?", new String[]{outTradeNo}) > 0;
        });
    }
}
