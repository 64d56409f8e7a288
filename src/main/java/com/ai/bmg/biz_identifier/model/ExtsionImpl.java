/*
 * JPA entity for a row of bp_extsion_impl, recording one implementation of an extension by its
 * extensionId, with a status string and creation date.
 */
package com.ai.bmg.biz_identifier.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 扩展实现
 */
@Entity
@Table(name = "bp_extsion_impl")
public class ExtsionImpl {

	/**
	 * Filled in by the database identity column on insert; null before the entity is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long extsionImplId;

	private Long extensionId;

	/**
	 * The tests store '1' or '0' here. The separate status column they also check is not mapped by
	 * this entity.
	 */
	private String dataStatus;

	private Date createDate;

	public Long getExtsionImplId() {
		return extsionImplId;
	}

	public void setExtsionImplId(Long extsionImplId) {
		this.extsionImplId = extsionImplId;
	}

	public Long getExtensionId() {
		return extensionId;
	}

	public void setExtensionId(Long extensionId) {
		this.extensionId = extensionId;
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
}
