/*
 * Hosts the tzcq article list with two tabs. Each tab is shown by swapping a fresh TzcqNewFragment
 * or TzcqHotFragment into listFrameLayout. A check change on a tab recolours its text and swaps
 * the fragment, and the other buttons finish the screen, open search or open TzcqCreateActivity.
 */
package com.allalix.jphero.module.xkd.module.tzcq;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import butterknife.BindColor;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseActivity;
import com.allalix.jphero.module.search.SearchArticleAndUserActivity;
import com.allalix.jphero.module.xkd.module.tzcq.fragment.TzcqHotFragment;
import com.allalix.jphero.module.xkd.module.tzcq.fragment.TzcqNewFragment;

public class TzcqActivity extends BaseActivity {


  @OnClick(R.id.backButton)
  void onBackButton() {
    finish();
  }

  @OnClick(R.id.searchButton)
  void onSearchButton() {
    startActivity(new Intent(this, SearchArticleAndUserActivity.class));
  }


  @BindColor(R.color.base_text_blue)
  int base_text_blue;
  @BindColor(R.color.white)
  int white;

  @OnCheckedChanged({R.id.new_tab_radioButton, R.id.hot_tab_radioButton})
  void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

    // The checked button turns white and gets its list. An unchecked button only goes back to
    // blue.
    if (checked) {
      compoundButton.setTextColor(white);

      if (compoundButton.getId() == R.id.hot_tab_radioButton) {

        // replace discards whatever fragment was in the frame, so each tab switch starts from a
        // new fragment instance.
        getSupportFragmentManager().beginTransaction().replace(R.id.listFrameLayout, new
            TzcqHotFragment()).commit();
      } else if (compoundButton.getId() == R.id.new_tab_radioButton) {
        getSupportFragmentManager().beginTransaction().replace(R.id.listFrameLayout, new
            TzcqNewFragment()).commit();
      }

    } else {

      compoundButton.setTextColor(base_text_blue);

    }
  }

  @OnClick(R.id.create_button)
  void onCreateButton() {
    startActivity(new Intent(this, TzcqCreateActivity.class));
  }


  @Override
  public int getLayout() {
    return R.layout.activity_tzcq;
  }

  @Override
  public void init(Bundle savedInstanceState) {

    //默认新
    getSupportFragmentManager().beginTransaction().replace(R.id.listFrameLayout, new
        TzcqNewFragment()).commit();
  }
}
