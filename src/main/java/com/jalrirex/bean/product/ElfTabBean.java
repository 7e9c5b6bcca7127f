package com.jalrirex.bean.product;

import com.jalrirex.framework.bean.home.CmsAdvertisingPit;

import java.io.Serializable;
import java.util.List;

/**
 * index/get_elf_nav 返回的导航标签：分类页左侧一个标签，右侧为它的分类坑位
 */
public class ElfTabBean implements Serializable {
    //标签名称
    public String name;
    //标签下的分类坑位（图片、名称与 deep link）
    public List<CmsAdvertisingPit> list;
}
