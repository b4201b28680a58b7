package com.alvolix.distributor.touch;

/**
 * <p>实现与ItemTouchHelper协作的接口
 */

public interface ItemTouchHelperViewHolder {


    /**
     * 当项目被ItemTouchHelper选中时调用
     */
    void onItemSelectedChanged();

    /**
     * 当项目完成用户交互时调用
     */
    void onItemClear();
}
