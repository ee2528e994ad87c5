/*
 * Abstract base activity with an empty onSearch hook for subclasses to override.
 */
package com.allalix.jphero.module.comm.activity;

import com.allalix.jphero.comm.base.BaseActivity;

public abstract class CommArticleListActivity extends BaseActivity {
    
    public void onSearch() {
    }
    
}
