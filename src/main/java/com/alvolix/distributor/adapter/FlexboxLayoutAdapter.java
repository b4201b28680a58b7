/*
 * Binds the child nodes of a SystemTreeEntity tree into item_tag views, each showing only the
 * node's name, with no click handling registered here.
 */
package com.alvolix.distributor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolix.distributor.R;
import com.alvolix.distributor.entity.SystemTreeEntity;

public class FlexboxLayoutAdapter extends BaseQuickAdapter<SystemTreeEntity.DataBean.ChildrenBean, BaseViewHolder> {

    public FlexboxLayoutAdapter() {
        super(R.layout.item_tag);

    }

    @Override
    protected void convert(BaseViewHolder helper, SystemTreeEntity.DataBean.ChildrenBean item) {
        helper.setText(R.id.tv_tag, item.getName());
    }
}
