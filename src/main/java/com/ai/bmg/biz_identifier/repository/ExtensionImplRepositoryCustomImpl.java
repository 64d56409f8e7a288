/*
 * Sets status and data_status to 0 on each bp_extsion_impl row whose extension_id is in the given
 * list, using one native update, and returns how many rows changed.
 */
package com.ai.bmg.biz_identifier.repository;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Service;

@Service
public class ExtensionImplRepositoryCustomImpl implements ExtensionImplRepositoryCustom {
    @PersistenceContext
    private EntityManager entityManager;

    @Override
    public int modStatusByExtensionIds(List<Long> ids) throws Exception {
        // 去掉列表字符串的方括号，拼成 in 条件
        String idStr = ids.toString();
        // List.toString gives "[4, 9]"; removing the brackets leaves "4, 9", which becomes the IN
        // list.
        idStr = idStr.replace("[","");
        idStr = idStr.replace("]","");
        String sql = "update bp_extsion_impl set status = 0,data_status = 0 where extension_id in (" + idStr + " ) ";
        // executeUpdate needs an active transaction, so callers must run inside one.
        return entityManager.createNativeQuery(sql).executeUpdate();
    }
}
