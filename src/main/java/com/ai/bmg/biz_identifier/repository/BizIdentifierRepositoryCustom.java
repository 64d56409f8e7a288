package com.ai.bmg.biz_identifier.repository;

import com.ai.bmg.biz_identifier.model.BizIdentifier;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * Each returned map holds only the keys whose column was non-null in that row, so callers must
 * treat every key as optional. Key names are fixed by the implementation and can differ from the
 * column names.
 */
@Repository
public interface BizIdentifierRepositoryCustom {

	/**
	 * 根据租户ID和能力ID查找业务标识列表
	 * @param tenantId
	 * @param abilityIds
	 * @return
	 */
	List<BizIdentifier> findByTenantIdAndAbilityIdIn(Long tenantId, List<Long> abilityIds);

	/**
	 * 查询业务标识分组信息
	 * 
	 * @return
	 */
	List<Map> findByDataStatusGroupByAbilityId();

	/**
	 * 根据租户id分组并统计数量
	 * @return
	 */
	List<Map> findCountAndNameGroupByTenantId(String start,String end);

	/**
	 * 根据具体租户id获取能力分类下的能力数量
	 * @param tenantId
	 * @return
	 */
	List<Map> findCountAndNameByTenantIdGroupByAbilityCatalogId(Long tenantId);

	/**
	 * 根据创建时间分组统计
	 * @param start
	 * @param end
	 * @return
	 */
	List<Map> findCountAndTimeGroupByHour(String start, String end);
}
