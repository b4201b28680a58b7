package com.alvolix.distributor.touch;

/**
 * <p>描述：(条目的触摸帮助类回调)</p>
 * 用于更新条目移动后对应的item的数据更新
 */
public interface OnItemTouchHelperListener {
    /**
     * 条目开始移动位置
     */
    void onStart(int position);
    /**
     * 条目移动位置
     */
    void onMove(int oldPosition, int targetPosition);
    /**
     * 条目终止移动位置
     * @param finalOldPosition  移动完成后item原来的位置
     * @param targetPosition    移动完成后最终的位置
     */
    void onEnd(int finalOldPosition, int targetPosition);
    /**
     * 条目已经移动完成时回调
     */
    void onMoved(int fromPosition, int toPosition);
}
