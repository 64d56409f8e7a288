/*
 * Integration tests for the extension-implementation repositories: each test saves its own
 * ExtsionImpl rows, then checks a derived count, a status-and-date window finder, and the custom
 * bulk update, reading the updated columns back with JdbcTemplate.
 */
package com.ai.bmg.biz_identifier.repository;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ai.bmg.biz_identifier.model.ExtsionImpl;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;

/**
 * 扩展实现仓库测试：扩展点ID和日期只用本测试的，事务结束即回滚
 */
@SpringBootTest
@Transactional
class ExtensionImplRepositoryTest {

	private static final long EXT1 = 9400001L, EXT2 = 9400002L, EXT3 = 9400003L;

	@Autowired
	private ExtensionImplRepository repository;

	@Autowired
	private ExtensionImplRepositoryCustom custom;

	@Autowired
	private JdbcTemplate jdbc;

	/**
	 * Flushes at once so the generated id exists and the row is visible to the JDBC checks below.
	 */
	private ExtsionImpl save(long extensionId, String dataStatus, String createDate) {
		ExtsionImpl e = new ExtsionImpl();
		e.setExtensionId(extensionId);
		e.setDataStatus(dataStatus);
		e.setCreateDate(Timestamp.valueOf(createDate));
		return repository.saveAndFlush(e);
	}

	@Test
	void countsImplementationsOfExtension() {
		save(EXT1, "1", "2031-01-01 00:00:00");
		save(EXT1, "1", "2031-01-01 00:00:00");
		// Counts every row with the extension id whatever its status; an id with no rows gives
		// zero.
		assertEquals(2, repository.countByExtensionId(EXT1));
		assertEquals(0, repository.countByExtensionId(EXT2));
	}

	@Test
	void findsCreatedInWindowWithStatus() throws Exception {
		save(EXT1, "1", "2031-03-01 10:00:00");
		save(EXT2, "0", "2031-03-01 10:00:00");
		save(EXT3, "1", "2031-03-05 10:00:00");
		List<ExtsionImpl> found = repository.findByDataStatusAndCreateDateBetween("1",
				Timestamp.valueOf("2031-03-01 00:00:00"), Timestamp.valueOf("2031-03-02 00:00:00"));
		assertEquals(1, found.size());
		assertEquals(EXT1, found.get(0).getExtensionId());
	}

	@Test
	void retiresOnlyGivenExtensions() throws Exception {
		save(EXT1, "1", "2031-01-01 00:00:00");
		save(EXT1, "1", "2031-01-01 00:00:00");
		save(EXT2, "1", "2031-01-01 00:00:00");
		save(EXT3, "1", "2031-01-01 00:00:00");
		// Returns the number of rows changed: two for EXT1 plus one for EXT2 makes 3. Each gets
		// status 0 and data_status '0', while EXT3 keeps its values.
		assertEquals(3, custom.modStatusByExtensionIds(Arrays.asList(EXT1, EXT2)));
		String sql = "select count(*) from bp_extsion_impl where extension_id = ? and status = 0 and data_status = '0'";
		assertEquals(2, jdbc.queryForObject(sql, Integer.class, EXT1));
		assertEquals(1, jdbc.queryForObject(sql, Integer.class, EXT2));
		assertEquals(0, jdbc.queryForObject(sql, Integer.class, EXT3));
	}
}
