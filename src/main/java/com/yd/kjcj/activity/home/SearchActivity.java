/*
 * Keyword search built on the case list. It adds a single-line search box to the top bar,
 * prefilled from the launching intent. Enter or the keyboard's search action reruns the query from
 * page 1. Paging then uses the box's current text.
 */
package com.yd.kjcj.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.yd.common.utils.MyToast;
import com.yd.kjcj.R;
import com.yd.kjcj.api.APIManager;

public class SearchActivity extends CaseActivity {
    private EditText etSearch;

    public static void newInstance(Activity activity, String keyword) {
        activity.startActivity(new Intent(activity, SearchActivity.class).putExtra("keyword", keyword));
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        setTitle("搜索");
        // Created in code and appended to ll_top, so the shared list layout needs no search field
        // of its own.
        etSearch = new EditText(this);
        etSearch.setId(R.id.et_search);
        etSearch.setHint("请输入搜索关键词");
        etSearch.setSingleLine();
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setText(getIntent().getStringExtra("keyword"));
        // Consuming Enter's DOWN keeps the editor action from also firing for it.
        etSearch.setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN && search());
        // search always returns true, so every editor action is consumed.
        etSearch.setOnEditorActionListener((v, actionId, event) -> search());
        ((ViewGroup) findViewById(R.id.ll_top)).addView(etSearch);
    }

    private boolean search() {
        if (etSearch.getText().toString().trim().isEmpty()) {
            MyToast.showToast(this, "请输入搜索关键词");
        } else {
            // Restarting at page 1 makes Success replace the old results instead of appending to
            // them.
            pageIndex = 1;
            getData();
        }
        return true;
    }

    @Override
    protected void getData() {
        String keyword = etSearch.getText().toString().trim();
        // An empty box skips the request but still ends the loading state, as on a first open with
        // no keyword.
        if (keyword.isEmpty()) finishGetData();
        else APIManager.getInstance().search(this, keyword, "" + pageIndex, this);
    }
}
