/*
 * Flattens a Spring Data page into the total element count across all pages plus the current
 * page's content, dropping page number and size.
 */
package com.yn.bbc.server.common.api.dto.response.data;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

import org.springframework.data.domain.Page;

@Data
@AllArgsConstructor
public class PageData<T> {

    private long total;
    private List<T> list;

    public static <T> PageData<T> of(Page<T> page) {
        return new PageData<>(page.getTotalElements(), page.getContent());
    }
}
