/*
 * Butterknife binding for HistoryBillListActivity. Only the SimpleDropMenu is bound here, with no
 * click listeners; the other views come from the content view that the activity inflates itself.
 */
package com.alvolix.distributor.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvolix.distributor.R;
import com.alvolix.distributor.widget.dropdownmenu.SimpleDropMenu;

public class HistoryBillListActivity_ViewBinding implements Unbinder {
    private HistoryBillListActivity target;

    public HistoryBillListActivity_ViewBinding(HistoryBillListActivity target) {
        // Defaults the search root to the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public HistoryBillListActivity_ViewBinding(HistoryBillListActivity target, View source) {
        this.target = target;

        target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", SimpleDropMenu.class);
    }

    @Override
    public void unbind() {
        HistoryBillListActivity target = this.target;
        // unbind may run only once; it nulls target and the menu field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDropDownMenu = null;
    }
}
