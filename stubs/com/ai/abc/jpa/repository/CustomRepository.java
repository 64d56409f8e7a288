/*
 * 替身：框架方（com.ai.abc）的基础仓库接口，任何仓库都不提供，此处只继承 Spring Data 的 JpaRepository。
 */
package com.ai.abc.jpa.repository;

import java.io.Serializable;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.repository.NoRepositoryBean;

@NoRepositoryBean
public interface CustomRepository<T, ID extends Serializable> extends JpaRepository<T, ID> {
}
