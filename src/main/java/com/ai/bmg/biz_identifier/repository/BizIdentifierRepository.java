package com.ai.bmg.biz_identifier.repository;

import com.ai.abc.jpa.repository.CustomRepository;
import com.ai.bmg.biz_identifier.model.BizIdentifier;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Method names follow Spring Data's derived-query naming. Each And adds an equality condition. In
 * and IsIn take a collection. Between includes both bounds. OrderByDoneDateDesc puts the newest
 * done date first. findByBizIdentifierIdAndDataStatus returns one entity: no match gives null, and
 * more than one match fails instead of picking a row. Only the methods that take dataStatus filter
 * on it. The others also return rows of every status.
 */
@Repository
public interface BizIdentifierRepository extends CustomRepository<BizIdentifier, Serializable> {

	/**
	 * 根据租户ID和状态查询业务标识
	 * 
	 * @param tenantId
	 * @param dataStatus
	 * @return
	 */
	public List<BizIdentifier> findByTenantIdAndDataStatus(Long tenantId, String dataStatus);

	/**
	 * 根据业务能力ID和状态查询业务标识
	 * 
	 * @param bizAbilityId
	 * @param dataStatus
	 * @return
	 */
	public List<BizIdentifier> findByBizAbilityIdAndDataStatus(Long bizAbilityId, String dataStatus);

	/**
	 * 根据code信息查询业务标识列表
	 *
	 * @param code
	 * @return
	 */
	public List<BizIdentifier> findByCode(String code);

	/**
	 * 根据 CODE名称列表获取多个业务标识列表
	 * @param codes
	 * @return
	 */
	public List<BizIdentifier> findByCodeIsIn(List<String> codes);

	/**
	 * 根据租户ID和业务能力ID查询业务标识
	 * 
	 * @param tenantId
	 * @param bizAbilityId
	 * @return
	 */
	public List<BizIdentifier> findByTenantIdAndBizAbilityId(Long tenantId, Long bizAbilityId);

	/**
	 * 根据创建时间区间和状态查询业务标识列表
	 * 
	 * @param dataStatus
	 * @param createDate
	 * @param endDate
	 * @return
	 */
	public List<BizIdentifier> findByDataStatusAndCreateDateBetween(String dataStatus, Date createDate, Date endDate);


	/**
	 * 批量查询业务标识
	 * 
	 * @param bizIdentifierIds
	 * @return
	 */
	public List<BizIdentifier> findByBizIdentifierIdIsIn(List<Long> bizIdentifierIds);

	/**
	 * 根据ID和状态查询业务标识
	 * 
	 * @param bizIdentifierId
	 * @param dataStatus
	 * @return
	 */
	public BizIdentifier findByBizIdentifierIdAndDataStatus(Long bizIdentifierId, String dataStatus);

	
	/**
	 * 根据 租户Id 列表获取业务标识列表
	 * @param tenantIds
	 * @return
	 */
	public List<BizIdentifier> findByTenantIdIn(List<Long> tenantIds);

	/**
	 * 根据业务能力ID查询业务标识
	 * 
	 * @param abilityId
	 * @return
	 */
	public List<BizIdentifier> findByBizAbilityId(Long abilityId);
	
	
	/**
	 * 根据状态查询所有的业务标识
	 * 
	 * @param dataStatus
	 * @return
	 */
	public List<BizIdentifier> findByDataStatus(String dataStatus);
	
	/**
	 * 根据租户id列表倒序查询
	 * @param tenantIds
	 * @return
	 */
	public List<BizIdentifier> findByTenantIdInOrderByDoneDateDesc(List<Long> tenantIds);
	/**
	 * 根据能力id列表查询业务标识
	 * @param bizAbilityIds
	 * @return
	 */
	public List<BizIdentifier> findByBizAbilityIdIn(List<Long> bizAbilityIds);

}
