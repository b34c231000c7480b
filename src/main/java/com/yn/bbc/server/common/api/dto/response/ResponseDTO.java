/*
 * A uniform result wrapper: success carries data with a null message, and fail carries a message
 * with null data. Lombok generates the accessors and the all-fields constructor.
 */
package com.yn.bbc.server.common.api.dto.response;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ResponseDTO<T> {

    private boolean success;
    private String message;
    private T data;

    public static <T> ResponseDTO<T> success(T data) {
        return new ResponseDTO<>(true, null, data);
    }

    public static <T> ResponseDTO<T> fail(String message) {
        return new ResponseDTO<>(false, message, null);
    }
}
