package com.yn.bbc.server.common.api.dto.response;

import lombok.Data;

@Data
public class ResponseDTO<T> {

    private boolean success;
    private String message;
    private T data;

    public static <T> ResponseDTO<T> success(T data) {
        ResponseDTO<T> responseDTO = new ResponseDTO<>();
        responseDTO.setSuccess(true);
        responseDTO.setData(data);
        return responseDTO;
    }

    public static <T> ResponseDTO<T> fail(String message) {
        ResponseDTO<T> responseDTO = new ResponseDTO<>();
        responseDTO.setMessage(message);
        return responseDTO;
    }
}
