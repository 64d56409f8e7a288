/*
 * Integration tests for the identifier repositories: each test writes its own BizIdentifier rows
 * through the JPA repository, adds any tenant, ability or catalog rows with plain SQL, then runs
 * one or more queries and checks codes, counts or map values. Derived finders return entities; the
 * custom repository's aggregate queries return maps keyed by column label. Every save is flushed
 * at once so that later queries and JdbcTemplate reads in the same transaction see the rows.
 */
package com.ai.bmg.biz_identifier.repository;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ai.bmg.biz_identifier.model.BizIdentifier;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;

/**
 * 业务标识仓库测试：ID、编码和日期只用本测试的，事务结束即回滚
 */
@SpringBootTest
@Transactional
class BizIdentifierRepositoryTest {

	/**
	 * Ids far above any seeded data, so counts and filters only meet rows made here. DEAD_TENANT
	 * gets data_status '0' where a tenant row is needed.
	 */
	private static final long TENANT = 9100001L, DEAD_TENANT = 9100002L;
	private static final long AB1 = 9200001L, AB2 = 9200002L, AB3 = 9200003L;
	private static final String DATE = "2031-01-01 00:00:00";

	@Autowired
	private BizIdentifierRepository repository;

	@Autowired
	private BizIdentifierRepositoryCustom custom;

	@Autowired
	private JdbcTemplate jdbc;

	/**
	 * saveAndFlush issues the insert immediately, giving back the entity with its generated id and
	 * making the row visible to SQL queries. doneDate copies createDate, so ordering by doneDate
	 * follows the date passed in.
	 */
	private BizIdentifier save(String code, long tenantId, long abilityId, String dataStatus, String date) {
		BizIdentifier b = new BizIdentifier();
		b.setCode(code);
		b.setTenantId(tenantId);
		b.setBizAbilityId(abilityId);
		b.setDataStatus(dataStatus);
		b.setCreateDate(Timestamp.valueOf(date));
		b.setDoneDate(b.getCreateDate());
		return repository.saveAndFlush(b);
	}

	/**
	 * Keeps list order, so tests can assert both content and sort order.
	 */
	private static List<String> codes(List<BizIdentifier> list) {
		return list.stream().map(BizIdentifier::getCode).collect(Collectors.toList());
	}

	/**
	 * Matches only when the map value equals a Long, so an Integer column value would not match;
	 * returns null when no row has the id, and the caller's get then throws.
	 */
	private static Map find(List<Map> rows, String key, long id) {
		return rows.stream().filter(m -> Long.valueOf(id).equals(m.get(key))).findFirst().orElse(null);
	}

	@Test
	void keepsAndFindsByCodeAndId() {
		Long a = save("T-KEEP-A", TENANT, AB1, "1", DATE).getBizIdentifierId();
		Long b = save("T-KEEP-B", TENANT, AB1, "0", DATE).getBizIdentifierId();
		assertEquals(Arrays.asList("T-KEEP-A"), codes(repository.findByCode("T-KEEP-A")));
		assertEquals(2, repository.findByCodeIsIn(Arrays.asList("T-KEEP-A", "T-KEEP-B")).size());
		assertEquals(2, repository.findByBizIdentifierIdIsIn(Arrays.asList(a, b)).size());
		assertNotNull(repository.findByBizIdentifierIdAndDataStatus(a, "1"));
		// Same id with the other status gives null rather than an empty result.
		assertNull(repository.findByBizIdentifierIdAndDataStatus(a, "0"));
	}

	@Test
	void listsByTenantAndAbility() {
		save("T-LIST-A", TENANT, AB1, "1", DATE);
		save("T-LIST-B", TENANT, AB2, "0", "2031-01-02 00:00:00");
		List<Long> tenants = Collections.singletonList(TENANT);
		assertEquals(Arrays.asList("T-LIST-A"), codes(repository.findByTenantIdAndDataStatus(TENANT, "1")));
		assertEquals(Arrays.asList("T-LIST-B"), codes(repository.findByBizAbilityIdAndDataStatus(AB2, "0")));
		assertEquals(Arrays.asList("T-LIST-A"), codes(repository.findByTenantIdAndBizAbilityId(TENANT, AB1)));
		assertEquals(2, repository.findByTenantIdIn(tenants).size());
		assertEquals(Arrays.asList("T-LIST-A"), codes(repository.findByBizAbilityId(AB1)));
		assertEquals(2, repository.findByBizAbilityIdIn(Arrays.asList(AB1, AB2)).size());
		assertTrue(codes(repository.findByDataStatus("0")).contains("T-LIST-B"));
		// T-LIST-B was done on 2031-01-02, after T-LIST-A on 2031-01-01, so it comes first.
		assertEquals(Arrays.asList("T-LIST-B", "T-LIST-A"), codes(repository.findByTenantIdInOrderByDoneDateDesc(tenants)));
	}

	@Test
	void findsCreatedInWindowWithStatus() {
		save("T-WIN-A", TENANT, AB1, "1", "2031-03-01 10:00:00");
		save("T-WIN-B", TENANT, AB1, "0", "2031-03-01 10:00:00");
		save("T-WIN-C", TENANT, AB1, "1", "2031-03-05 10:00:00");
		// Of the three rows only T-WIN-A has status "1" and a date inside the day: T-WIN-B has
		// status "0" and T-WIN-C falls on 2031-03-05.
		assertEquals(Arrays.asList("T-WIN-A"), codes(repository.findByDataStatusAndCreateDateBetween("1",
				Timestamp.valueOf("2031-03-01 00:00:00"), Timestamp.valueOf("2031-03-02 00:00:00"))));
	}

	@Test
	void findsTenantIdentifiersForAbilitiesNewestFirst() {
		save("T-AB-1", TENANT, AB1, "1", DATE);
		save("T-AB-2", TENANT, AB2, "1", "2031-01-03 00:00:00");
		save("T-AB-3", TENANT, AB3, "1", "2031-01-02 00:00:00");
		// AB3 is outside the list, leaving T-AB-2 (01-03) before T-AB-1 (01-01); an empty list
		// applies no ability filter, so all three come back by date: 01-03, 01-02, 01-01.
		assertEquals(Arrays.asList("T-AB-2", "T-AB-1"), codes(custom.findByTenantIdAndAbilityIdIn(TENANT, Arrays.asList(AB1, AB2))));
		assertEquals(Arrays.asList("T-AB-2", "T-AB-3", "T-AB-1"), codes(custom.findByTenantIdAndAbilityIdIn(TENANT, Collections.emptyList())));
	}

	@Test
	void ranksLiveAbilitiesByLiveIdentifiersOfLiveTenants() {
		// Tenant and ability rows go in through JDBC because no entity for those tables is used
		// here.
		jdbc.update("insert into bp_tenant (tenant_id, name, data_status) values (?, 'live', '1'), (?, 'dead', '0')", TENANT, DEAD_TENANT);
		jdbc.update("insert into bp_ability (ability_id, code, name, source, status, version, op_id, data_status, done_date) values "
				+ "(?, 'AB1', 'ability 1', 2, 1, 'v1', 'op', '1', '2031-01-01'), (?, 'AB2', 'ability 2', 2, 1, 'v1', 'op', '1', '2031-01-01')", AB1, AB2);
		save("T-RANK-1", TENANT, AB1, "1", DATE);
		save("T-RANK-2", TENANT, AB1, "1", DATE);
		save("T-RANK-3", TENANT, AB1, "0", DATE);
		save("T-RANK-4", DEAD_TENANT, AB1, "1", DATE);
		save("T-RANK-5", TENANT, AB2, "1", DATE);
		// For AB1, T-RANK-3 drops out for status "0" and T-RANK-4 for its dead tenant, leaving
		// two; AB2 has one. ABILITY_TYPE echoes the source value 2 inserted above, and the larger
		// count is listed first.
		List<Map> rows = custom.findByDataStatusGroupByAbilityId();
		Map first = find(rows, "ABILITY_ID", AB1), second = find(rows, "ABILITY_ID", AB2);
		assertEquals(2L, first.get("COUNTS"));
		assertEquals("AB1", first.get("ABILITY_CODE"));
		assertEquals(2L, first.get("ABILITY_TYPE"));
		assertEquals(1L, second.get("COUNTS"));
		assertTrue(rows.indexOf(first) < rows.indexOf(second));
	}

	@Test
	void countsPerTenantWithinDoneDateWindow() {
		jdbc.update("insert into bp_tenant (tenant_id, name, data_status) values (?, 'tenant one', '1')", TENANT);
		save("T-CNT-1", TENANT, AB1, "1", "2031-04-01 10:00:00");
		save("T-CNT-2", TENANT, AB1, "1", "2031-04-01 11:00:00");
		save("T-CNT-3", TENANT, AB1, "1", "2031-06-01 10:00:00");
		// An empty end bound counts all three rows after the start; ending at 2031-04-02 keeps
		// only the two on 2031-04-01.
		Map all = find(custom.findCountAndNameGroupByTenantId("2031-03-31 00:00:00", ""), "TENANT_ID", TENANT);
		assertEquals(3L, all.get("COUNT"));
		assertEquals("tenant one", all.get("NAME"));
		Map window = find(custom.findCountAndNameGroupByTenantId("2031-03-31 00:00:00", "2031-04-02 00:00:00"), "TENANT_ID", TENANT);
		assertEquals(2L, window.get("COUNT"));
	}

	@Test
	void countsTenantAbilitiesPerCatalog() {
		jdbc.update("insert into bp_ability_catalog (ability_catalog_id, name, data_status) values (9300001, 'catalog 1', '1'), (9300002, 'catalog 2', '1')");
		jdbc.update("insert into bp_catalog_abilities (ability_catalog_id, ability_id, data_status) values (9300001, ?, '1'), (9300001, ?, '1'), (9300002, ?, '1')", AB1, AB2, AB3);
		save("T-CAT-1", TENANT, AB1, "1", DATE);
		save("T-CAT-2", TENANT, AB2, "1", DATE);
		save("T-CAT-3", TENANT, AB3, "0", DATE);
		// Catalog 1 holds AB1 and AB2, each with one live identifier, giving 2; catalog 2's only
		// ability AB3 has just a status "0" identifier, so no row appears for it.
		List<Map> rows = custom.findCountAndNameByTenantIdGroupByAbilityCatalogId(TENANT);
		assertEquals(1, rows.size());
		assertEquals(2L, rows.get(0).get("COUNT"));
		assertEquals(9300001L, rows.get(0).get("ABILITY_CATALOG_ID"));
		assertEquals("catalog 1", rows.get(0).get("NAME"));
	}

	@Test
	void countsCreatedPerHour() {
		save("T-HOUR-1", TENANT, AB1, "1", "2031-05-01 09:10:00");
		save("T-HOUR-2", TENANT, AB1, "1", "2031-05-01 09:40:00");
		save("T-HOUR-3", TENANT, AB1, "1", "2031-05-01 14:00:00");
		save("T-HOUR-4", TENANT, AB1, "0", "2031-05-01 14:30:00");
		// Hour 9 has two live rows; hour 14 has one, since T-HOUR-4 has status "0". TIME holds the
		// hour as text without a leading zero, and rows come in hour order.
		List<Map> rows = custom.findCountAndTimeGroupByHour("2031-05-01 00:00:00", "2031-05-01 23:59:59");
		assertEquals(2, rows.size());
		assertEquals(2L, rows.get(0).get("COUNT"));
		assertEquals("9", rows.get(0).get("TIME"));
		assertEquals(1L, rows.get(1).get("COUNT"));
		assertEquals("14", rows.get(1).get("TIME"));
	}
}
