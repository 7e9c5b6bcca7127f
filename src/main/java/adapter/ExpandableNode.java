/*
 * Adds expanded state, child count, depth, a selected flag and a subList accessor over T items to
 * the library's expandable-item contract; implementers supply all of them.
 */
package adapter;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.List;

/**
 * 定义可扩展的节点
 * 附加方法
 *  isNodeExpanded()--是否展开
 *  setNodeExpanded(boolean expanded)--设置展开
 *  hasChildren()--是否有子类
 *  getChildCount()--获取子类数量
 *  getDepth()--获取当前的深度
 */
public interface ExpandableNode<T> extends IExpandable<T> {

    boolean isNodeExpanded();

    void setNodeExpanded(boolean expanded);

    boolean hasChildren();

    int getChildCount();

    int getDepth();

    boolean isSelected();

    void setSelected(boolean selected);

    List<T> subList(int fromIndex, int toIndex);
}
