/*
 * Runs hand-written queries against the business identifier tables through one injected JPA
 * EntityManager. One Criteria query returns BizIdentifier entities, and four native SQL statistics
 * queries return rows. Each native method turns its Object array rows into HashMaps with fixed
 * upper-case keys, converting ids and counts from BigInteger to long. A null column leaves its key
 * out of the map, and rows that are not Object arrays are dropped. The methods share only the
 * EntityManager, and they need no call order.
 */
package com.ai.bmg.biz_identifier.repository;

import com.ai.bmg.biz_identifier.model.BizIdentifier;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class BizIdentifierRepositoryCustomImpl implements BizIdentifierRepositoryCustom {
	
    @PersistenceContext
    private EntityManager entityManager;

    /**
     * Always filters on tenantId. It adds the ability filter only for a non-null, non-empty list,
     * so an empty list returns every identifier of the tenant rather than none. For example,
     * abilityIds [3, 7] gives tenantId = ? and bizAbilityId in (3, 7). Results are sorted by
     * doneDate, newest first.
     */
    @Override
    public List<BizIdentifier> findByTenantIdAndAbilityIdIn(Long tenantId, List<Long> abilityIds) {
        CriteriaBuilder cb = entityManager.getCriteriaBuilder();
        CriteriaQuery<BizIdentifier> query = cb.createQuery(BizIdentifier.class);
        Root<BizIdentifier> root = query.from(BizIdentifier.class);
        List<Predicate> predicates = new ArrayList<>();
        predicates.add(cb.equal(root.get("tenantId"), tenantId));
        if (null != abilityIds && !abilityIds.isEmpty()) {
            predicates.add(root.get("bizAbilityId").in(abilityIds));
        }
        // All predicates are joined with AND; the zero-length array only tells toArray which
        // element type to use.
        query.where(cb.and(predicates.toArray(new Predicate[0])));
        query.orderBy(cb.desc(root.get("doneDate")));
        return entityManager.createQuery(query).getResultList();
    }

	@Override
	public List<Map> findByDataStatusGroupByAbilityId() {
		// The subquery counts identifiers per ability, keeping only those whose identifier, tenant
		// and ability rows all have data_status 1. The outer comma join to bp_ability adds the
		// ability columns and orders by that count, highest first. Abilities with no qualifying
		// identifiers do not appear.
		String sql = "SELECT m.ability_id,m.code,m.name,m.source,m.status,m.version,m.op_id,m.data_status,m.done_date,n.counts from bp_ability m ,(  SELECT count(*) counts,t1.biz_ability_id from bp_biz_identifier t1,bp_tenant t2,bp_ability t3  WHERE t1.tenant_id = t2.tenant_id AND t1.biz_ability_id = t3.ability_id AND t1.data_status = 1 AND t2.data_status = 1 AND t3.data_status = 1 GROUP BY t1.biz_ability_id ORDER BY counts desc )n WHERE m.ability_id = n.biz_ability_id ORDER BY n.counts desc ";
        List list = entityManager.createNativeQuery(sql).getResultList();
        List<Map> retList = new ArrayList<>();
        if (null != list && list.size() > 0) {
            for (Object obj : list) {
                // Indexes follow the select list, ability_id at 0 through counts at 9. The casts
                // expect BigInteger for the id and count and Integer for source and status; any
                // other driver type throws ClassCastException.
                if (obj instanceof Object[]) {
                    Object[] arr = (Object[]) obj;
                    Map map = new HashMap<>();
                    if (arr[0] != null) {
                        map.put("ABILITY_ID", ((BigInteger) arr[0]).longValue());
                    }
                    if (arr[1] != null) {
                        map.put("ABILITY_CODE", arr[1].toString());
                    }
                    if (arr[2] != null) {
                        map.put("ABILITY_NAME", arr[2].toString());
                    }
                    if (arr[3] != null) {
                        // The source column is stored under the ABILITY_TYPE key.
                        map.put("ABILITY_TYPE", ((Integer) arr[3]).longValue());
                    }
                    if (arr[4] != null) {
                        map.put("STATUS", ((Integer) arr[4]).longValue());
                    }
                    if (arr[5] != null) {
                        map.put("VERSION", arr[5].toString());
                    }
                    if (arr[6] != null) {
                        map.put("OPID", arr[6].toString());
                    }
                    if (arr[7] != null) {
                        map.put("DATE_STATUS", arr[7].toString());
                    }
                    if (arr[8] != null) {
                        map.put("DONE_DATE", arr[8].toString());
                    }
                    if (arr[9] != null) {
                        map.put("COUNTS", ((BigInteger) arr[9]).longValue());
                    }
                    retList.add(map);
                }

            }
        }
		return retList;
	}

	@Override
	public List<Map> findCountAndNameGroupByTenantId(String dateStart,String dateEnd) {
		// The date filter goes inside the subquery, before group by. It is added only when both
		// bounds are non-empty; with either bound empty, all identifiers with data_status 1 are
		// counted.
		String sql = "select m.*,n.name from (  select count(*)count ,tenant_id from bp_biz_identifier t  where data_status = 1 ";
		boolean hasDateRange = StringUtils.isNotEmpty(dateStart) && StringUtils.isNotEmpty(dateEnd);
		if(hasDateRange){
			sql += " and t.done_date BETWEEN  :dateStart  and :dateEnd ";
		}
		// The left join keeps a tenant's count even without a matching bp_tenant row with
		// data_status 1; NAME is then null and its key is left out.
		sql+= " group by tenant_id) m  left join bp_tenant n  on m.tenant_id = n.tenant_id and n.data_status =1 ";
        Query nativeQuery = entityManager.createNativeQuery(sql);
        // Binding happens under the same condition that added the placeholders, since JPA rejects
        // a parameter name absent from the query. The bounds are passed as strings, and the
        // database does the comparison.
        if (hasDateRange) {
            nativeQuery.setParameter("dateStart", dateStart);
            nativeQuery.setParameter("dateEnd", dateEnd);
        }
        List list = nativeQuery.getResultList();
        List<Map> retList = new ArrayList<>();
        if (null != list && list.size() > 0) {
            for (Object obj : list) {
                if (obj instanceof Object[]) {
                    Object[] arr = (Object[]) obj;
                    Map map = new HashMap<>();
                    // m.* expands to count and then tenant_id in subquery order, followed by
                    // n.name, which gives indexes 0 to 2.
                    if (arr[0] != null) {
                        map.put("COUNT", ((BigInteger) arr[0]).longValue());
                    }
                    if (arr[1] != null) {
                        map.put("TENANT_ID", ((BigInteger) arr[1]).longValue());
                    }
                    if (arr[2] != null) {
                        map.put("NAME", arr[2].toString());
                    }
                    retList.add(map);
                }
            }
        }
        return retList;
	}

	@Override
	public List<Map> findCountAndNameByTenantIdGroupByAbilityCatalogId(Long tenantId) {
		// tenantId is written straight into the SQL text. The inner select takes the abilities
		// used by the tenant's identifiers with data_status 1. The query then counts the active
		// catalog links per catalog and joins to bp_ability_catalog for the catalog name.
		String sql = "select m.*,n.name from( select count(*) count,ability_catalog_id from bp_catalog_abilities where ability_id in(select biz_ability_id from bp_biz_identifier where tenant_id = " + tenantId +" and data_status=1)"
				+" and data_status=1 group by ability_catalog_id) m left join bp_ability_catalog n on m.ability_catalog_id = n.ability_catalog_id and n.data_status=1 ";
		 List list = entityManager.createNativeQuery(sql).getResultList();
		 List<Map> retList = new ArrayList<>();
		 if(null != list && list.size()>0){
			 for(Object obj:list){
                 if (obj instanceof Object[]) {
                     Object[] arr = (Object[]) obj;
                     Map map = new HashMap<>();
                     if (arr[0] != null) {
                         map.put("COUNT", ((BigInteger) arr[0]).longValue());
                     }
                     if (arr[1] != null) {
                         // The catalog id is read as BigInteger, like the count.
                         map.put("ABILITY_CATALOG_ID", ((BigInteger) arr[1]).longValue());
                     }
                     if (arr[2] != null) {
                         map.put("NAME", arr[2].toString());
                     }
                     retList.add(map);
                 }

             }
		 }
		return retList;
	}

	@Override
	public List<Map> findCountAndTimeGroupByHour(String startDate,String endDate) {

		// Groups the identifiers with data_status 1 created in the range by hour of creation, in
		// ascending order. Hours with no rows are absent. For example, records created at 09:15,
		// 09:40 and 14:05 give two rows: count 2 at hour 9 and count 1 at hour 14. Both bounds are
		// always bound, unlike the tenant count query.
		String sql = "select count(*) count,hour(create_date) time from bp_biz_identifier where create_date between :startDate and :endDate and data_status='1'group by hour(create_date) order by hour(create_date) asc";
		 Query nativeQuery = entityManager.createNativeQuery(sql);
		 nativeQuery.setParameter("startDate", startDate);
		 nativeQuery.setParameter("endDate", endDate);
		 List list = nativeQuery.getResultList();
		 List<Map> retList = new ArrayList<>();
		 if(null != list && list.size()>0){
			 for(Object obj:list){
                 if (obj instanceof Object[]) {
                     Object[] arr = (Object[]) obj;
                     Map map = new HashMap<>();
                     if (arr[0] != null) {
                         map.put("COUNT", ((BigInteger) arr[0]).longValue());
                     }
                     if (arr[1] != null) {
                         // The hour is kept as its string form, such as "9".
                         map.put("TIME",arr[1].toString());
                     }
                     retList.add(map);
                 }

             }
		 }
		return retList;
	}


}
