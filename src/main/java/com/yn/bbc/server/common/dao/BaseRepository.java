package com.yn.bbc.server.common.dao;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;

import java.util.function.Consumer;
import java.util.function.Function;

import org.springframework.data.domain.Example;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.repository.NoRepositoryBean;

@NoRepositoryBean
public interface BaseRepository<E> extends JpaRepository<E, Long> {

    default E find(Long id) {
        return null == id ? null : findById(id).orElse(null);
    }

    default Page<E> page(E probe, int pageNo, int pageSize) {
        return findAll(Example.of(probe), PageRequest.of(pageNo - 1, pageSize));
    }

    default <V> ResponseDTO<V> view(Long id, Function<E, V> view) {
        E entity = find(id);
        return null == entity ? ResponseDTO.fail("记录不存在") : ResponseDTO.success(view.apply(entity));
    }

    default ResponseDTO<E> get(Long id) {
        return view(id, Function.identity());
    }

    default ResponseDTO<Boolean> update(Long id, Consumer<E> change) {
        return apply(id, change.andThen(this::save));
    }

    default ResponseDTO<Boolean> remove(Long id) {
        return apply(id, this::delete);
    }

    private ResponseDTO<Boolean> apply(Long id, Consumer<E> action) {
        E entity = find(id);
        if (null == entity) {
            return ResponseDTO.fail("记录不存在");
        }
        action.accept(entity);
        return ResponseDTO.success(true);
    }
}
