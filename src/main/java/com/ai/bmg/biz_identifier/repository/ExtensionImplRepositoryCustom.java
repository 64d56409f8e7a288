/*
 * Declares a bulk status update of extension implementations by extension id.
 */
package com.ai.bmg.biz_identifier.repository;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface ExtensionImplRepositoryCustom {

    int modStatusByExtensionIds(List<Long> ids) throws Exception;
}
