package com.yn.bbc.server.common.api.dto.response.data;

import java.util.List;

import lombok.Data;

import org.springframework.data.domain.Page;

@Data
public class PageData<T> {

    private long total;
    private List<T> list;

    public static <T> PageData<T> of(Page<T> page) {
        PageData<T> pageData = new PageData<>();
        pageData.setTotal(page.getTotalElements());
        pageData.setList(page.getContent());
        return pageData;
    }
}
