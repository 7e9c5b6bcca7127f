package com.jalrirex.bean.product;

import java.io.Serializable;

/**
 * index/get_elf_nav 返回的导航标签（接口的 result；应用内尚无读取其字段的调用方）
 */
public class ElfTabBean implements Serializable {
}
