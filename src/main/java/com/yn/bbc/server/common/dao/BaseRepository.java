/*
 * Base for the JPA repositories here, keyed by Long, adding helpers that report through
 * ResponseDTO. find maps a null id or a missing row to null. apply, and through it get, update and
 * remove, fails with one fixed message in that case, so services pass a null id to force that
 * failure.
 */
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
        // Callers send 1-based page numbers: pageNo 1 becomes index 0, while pageNo 0 gives -1,
        // which PageRequest.of rejects with an exception.
        return findAll(Example.of(probe), PageRequest.of(pageNo - 1, pageSize));
    }

    default <V> ResponseDTO<V> apply(Long id, Function<E, V> function) {
        E entity = find(id);
        return null == entity ? ResponseDTO.fail("记录不存在") : ResponseDTO.success(function.apply(entity));
    }

    default ResponseDTO<E> get(Long id) {
        return apply(id, Function.identity());
    }

    default ResponseDTO<Boolean> update(Long id, Consumer<E> change) {
        return apply(id, entity -> {
            change.accept(entity);
            save(entity);
            return true;
        });
    }

    default ResponseDTO<Boolean> remove(Long id) {
        return apply(id, entity -> {
            delete(entity);
            return true;
        });
    }
}
