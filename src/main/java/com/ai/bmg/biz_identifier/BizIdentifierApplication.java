/*
 * Starts the Spring Boot application, scanning this package and its subpackages, such as model,
 * for components.
 */
package com.ai.bmg.biz_identifier;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class BizIdentifierApplication {

	public static void main(String[] args) {
		SpringApplication.run(BizIdentifierApplication.class, args);
	}
}
