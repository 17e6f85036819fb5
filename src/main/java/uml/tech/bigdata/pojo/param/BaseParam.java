/*
 * Paging fields that list requests inherit; both are optional, and the tests show a pageNum of 0
 * is refused with a paging error.
 */
package uml.tech.bigdata.pojo.param;

/**
 * 分页查询基础传参
 */
public class BaseParam {

    /**
     * 页码
     */
    private Integer pageNum;

    /**
     * 每页条数
     */
    private Integer pageSize;

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
