package uml.tech.bigdata.pojo.param.fence;

/**
 * 围栏明细查询传参
 */
public class FenceDetailParam extends FenceBaseParam {
}
