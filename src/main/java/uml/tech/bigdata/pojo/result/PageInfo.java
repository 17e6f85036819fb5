/*
 * One page of results. total counts every match, not just rows, so with 3 matches and pageSize 2,
 * page 2 holds 1 row while total stays 3.
 */
package uml.tech.bigdata.pojo.result;

import java.util.List;

/**
 * 分页结果
 */
public class PageInfo<T> {

    /**
     * 总条数
     */
    private Long total;

    /**
     * 当前页数据
     */
    private List<T> rows;

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }
}
