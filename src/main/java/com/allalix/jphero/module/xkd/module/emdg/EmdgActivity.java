/*
 * Screen whose hot/new tab pair swaps an EmdgHotFragment or EmdgNewFragment into listFrameLayout.
 * It also has buttons to go back, open search and open EmdgCreateActivity. init shows the new list
 * first, and a checked tab gets white text while an unchecked one turns blue.
 */
package com.allalix.jphero.module.xkd.module.emdg;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseActivity;
import com.allalix.jphero.module.search.SearchArticleAndUserActivity;
import com.allalix.jphero.module.xkd.module.emdg.fragment.EmdgHotFragment;
import com.allalix.jphero.module.xkd.module.emdg.fragment.EmdgNewFragment;

public class EmdgActivity extends BaseActivity {
    @Bind(R.id.hot_tab_radioButton)
    RadioButton hotTabRadioButton;
    @Bind(R.id.new_tab_radioButton)
    RadioButton newTabRadioButton;
    @BindColor(R.color.base_text_blue)
    int base_text_blue;
    @BindColor(R.color.white)
    int white;

    @OnClick(R.id.backButton)
    void onBackButton() {
        finish();

    }

    @OnClick(R.id.searchButton)
    void onSearchButton() {
        startActivity(new Intent(this, SearchArticleAndUserActivity.class));
    }

    /**
     * Called both for the button being checked and for the one being unchecked. Tapping hot gives
     * new (false), which turns its text blue, and hot (true), which puts a fresh EmdgHotFragment
     * in place of the current list and turns its text white.
     */
    @OnCheckedChanged({R.id.hot_tab_radioButton, R.id.new_tab_radioButton})
    void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            if (compoundButton.getId() == R.id.hot_tab_radioButton) {
                getSupportFragmentManager().beginTransaction().replace(R.id.listFrameLayout, new EmdgHotFragment()).commit();
            } else if (compoundButton.getId() == R.id.new_tab_radioButton) {
                getSupportFragmentManager().beginTransaction().replace(R.id.listFrameLayout, new EmdgNewFragment()).commit();
            }
            compoundButton.setTextColor(white);
        } else {
            compoundButton.setTextColor(base_text_blue);
        }
    }

    @OnClick(R.id.create_button)
    void onCreateButton() {
        startActivity(new Intent(this, EmdgCreateActivity.class));
    }
    @Override
    public int getLayout() {
        return R.layout.activity_emdg;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Shows the new list on start without reading which tab is checked.
        getSupportFragmentManager().beginTransaction() .replace(R.id.listFrameLayout, new EmdgNewFragment()).commit();
    }
}
