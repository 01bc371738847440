/*
 * Builds the language list from three LanguageConfigUtil entries and marks the saved language. On
 * a tap it saves the choice, applies it to the application context and restarts from
 * SplashActivity in a fresh task. No presenter is used; the adapter's language field holds the
 * code of the item that is ticked.
 */
package com.ralleria.printer.ui.me;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.device.bluetooth.LanguageItem;
import com.ralleria.printer.ui.SplashActivity;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.me.adapter.LanguageAdapter;
import com.ralleria.printer.ui.me.adapter.LanguageConfigUtil;
import com.ralleria.printer.utils.AppInit;
import com.ralleria.printer.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Page LANGUAGE: English, Chinese and Japanese with a tick on the current one. Choosing another
 * saves it and starts the app's screens again, so every screen is built in the new language.
 */
public class LanguageFragment extends BaseFragment {

    private LanguageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_language;
    }

    @Override
    protected BasePresenter createSubscription() {
        // No presenter: this page reads and writes the language settings directly.
        return null;
    }

    @Override
    protected void initViews() {
        List<LanguageItem> items = new ArrayList<>();
        // The list shows the languages in this array's order.
        for (LanguageConfigUtil language : new LanguageConfigUtil[]{
                LanguageConfigUtil.ENGLISH, LanguageConfigUtil.CHINESE, LanguageConfigUtil.JP}) {
            items.add(new LanguageItem(language.getCode(), language.getDes()));
        }
        // The saved language, passed through checkLanguage. It becomes the adapter's starting
        // language, which item clicks compare against.
        String current = LanguageUtil.checkLanguage(PrinterApp.getInstance().getSettings().load().getLanguage());

        RecyclerView list = requireView().findViewById(R.id.rv_language);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LanguageAdapter(R.layout.item_language, items, current);
        // Binding also sets this adapter on the list, so no separate setAdapter call is needed.
        adapter.bindToRecyclerView(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // getItem returns null for a position outside the data, which is why the item is
                // checked before use.
                LanguageItem item = adapter.getItem(position);
                if (item != null) {
                    chooseLanguage(item.getLanguage());
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void chooseLanguage(String language) {
        // Tapping the language already chosen does nothing. A fragment without an activity cannot
        // restart the app, so it returns too.
        if (language.equals(adapter.language) || getActivity() == null) {
            return;
        }
        // The application context is used because this activity is finished below, while the
        // restart and the saved setting must outlive it.
        Context app = getActivity().getApplicationContext();
        LanguageUtil.saveLanguage(app, language);
        // the application's own resources (toasts, services) follow too
        AppInit.getInstance().applyLanguage(app);
        // The tick moves at once, before the screens are replaced.
        adapter.language = language;
        adapter.notifyDataSetChanged();

        // every open screen was built in the old language: start the app's screens afresh
        Intent intent = new Intent(app, SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the existing task, so no
        // screen built in the old language remains.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }
}
