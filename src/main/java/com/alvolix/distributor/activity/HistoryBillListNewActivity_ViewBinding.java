/*
 * Binds the activity's drop-down menu view by id and clears it again on unbind. The one-argument
 * constructor looks the view up in the activity's decor view, and findRequiredViewAsType fails if
 * the id is missing or has the wrong type. unbind may run only once: a second call finds target
 * null and throws IllegalStateException.
 */
package com.alvolix.distributor.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvolix.distributor.R;
import com.alvolix.distributor.widget.dropdownmenu.SimpleDropMenu;

public class HistoryBillListNewActivity_ViewBinding implements Unbinder {
    private HistoryBillListNewActivity target;

    public HistoryBillListNewActivity_ViewBinding(HistoryBillListNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HistoryBillListNewActivity_ViewBinding(HistoryBillListNewActivity target, View source) {
        this.target = target;

        target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", SimpleDropMenu.class);
    }

    @Override
    public void unbind() {
        HistoryBillListNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDropDownMenu = null;
    }
}
