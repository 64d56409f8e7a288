CREATE TABLE IF NOT EXISTS bp_biz_identifier (
	biz_identifier_id BIGINT AUTO_INCREMENT PRIMARY KEY,
	code VARCHAR(255),
	tenant_id BIGINT,
	biz_ability_id BIGINT,
	data_status VARCHAR(32),
	create_date DATETIME,
	done_date DATETIME
);

CREATE TABLE IF NOT EXISTS bp_extsion_impl (
	extsion_impl_id BIGINT AUTO_INCREMENT PRIMARY KEY,
	extension_id BIGINT,
	status INT,
	data_status VARCHAR(32),
	create_date DATETIME
);

CREATE TABLE IF NOT EXISTS bp_tenant (
	tenant_id BIGINT PRIMARY KEY,
	name VARCHAR(255),
	data_status VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS bp_ability (
	ability_id BIGINT PRIMARY KEY,
	code VARCHAR(255),
	name VARCHAR(255),
	source INT,
	status INT,
	version VARCHAR(64),
	op_id VARCHAR(64),
	data_status VARCHAR(32),
	done_date DATETIME
);

CREATE TABLE IF NOT EXISTS bp_catalog_abilities (
	ability_catalog_id BIGINT,
	ability_id BIGINT,
	data_status VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS bp_ability_catalog (
	ability_catalog_id BIGINT PRIMARY KEY,
	name VARCHAR(255),
	data_status VARCHAR(32)
);
