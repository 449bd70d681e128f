package com.obdetia.americanread.h5Web;

/**
 * 音频识别布局接口
 */
public interface h5ComRecordView {
    /**
     * 计时器数字变化
     */
    public void shiBietimerResult();
    /**
     * 获取到结果
     */
    public void setShiBieResult();

    /**
     * 获取到结果 ，更新UI
     */
    public void setShiBieSucResult();

    /**
     *   标红
     */
    public void setPingPoint(StringBuffer sb, int point);

}
