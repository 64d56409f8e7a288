/*
 * Declares name-based query methods for ExtsionImpl entities: one counts implementations for an
 * extension id, and one lists those with a given data status and a creation date within a range.
 */
package com.ai.bmg.biz_identifier.repository;

import com.ai.abc.jpa.repository.CustomRepository;
import com.ai.bmg.biz_identifier.model.ExtsionImpl;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface ExtensionImplRepository extends CustomRepository<ExtsionImpl, Serializable> {

	/**
	 * 根据扩展点Id统计信息个数
	 * @param extensionId
	 * @return
	 */
	public int countByExtensionId(Long extensionId);


	/**
	 * 根据创建时间区间和状态查询扩展实现列表
	 *
	 * @param dataStatus
	 * @param createDate
	 * @param endDate
	 * @return
	 */
	public List<ExtsionImpl> findByDataStatusAndCreateDateBetween(String dataStatus,Date createDate,Date endDate) throws Exception;

}
