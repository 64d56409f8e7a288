/*
 * JPA entity for one row of bp_biz_identifier, tying a code to a tenant and an ability through
 * their plain numeric ids, with a status string and two dates. No relationships are mapped, so
 * loading one never loads a tenant or ability. Spring Boot's default naming maps fields such as
 * tenantId to columns such as tenant_id, which is what the tests' SQL relies on.
 */
package com.ai.bmg.biz_identifier.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 业务标识
 */
@Entity
@Table(name = "bp_biz_identifier")
public class BizIdentifier {

	/**
	 * Assigned by the database identity column on insert, so it stays null until the entity is
	 * saved and flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long bizIdentifierId;

	private String code;

	private Long tenantId;

	private Long bizAbilityId;

	private String dataStatus;

	private Date createDate;

	/**
	 * The tests set this equal to createDate, and the newest-first finder orders by this field.
	 */
	private Date doneDate;

	public Long getBizIdentifierId() {
		return bizIdentifierId;
	}

	public void setBizIdentifierId(Long bizIdentifierId) {
		this.bizIdentifierId = bizIdentifierId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Long getTenantId() {
		return tenantId;
	}

	public void setTenantId(Long tenantId) {
		this.tenantId = tenantId;
	}

	public Long getBizAbilityId() {
		return bizAbilityId;
	}

	public void setBizAbilityId(Long bizAbilityId) {
		this.bizAbilityId = bizAbilityId;
	}

	public String getDataStatus() {
		return dataStatus;
	}

	public void setDataStatus(String dataStatus) {
		this.dataStatus = dataStatus;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getDoneDate() {
		return doneDate;
	}

	public void setDoneDate(Date doneDate) {
		this.doneDate = doneDate;
	}
}
