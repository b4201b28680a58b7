package com.alvolix.distributor.touch;

/**
 * <p>实现将RecyclerView的删除事件转接到适配器的接口
 */

public interface ItemTouchHelperAdapter {



    /**
     * 当项移动时调用
     * @param fromPosition 开始位置
     * @param toPosition 结束位置
     *
     */
    void onItemMove(int fromPosition, int toPosition);

    /**
     * 当项目被滑动时调用
     * @param position 索引
     *
     */
    void onItemSwiped(int position);
}
