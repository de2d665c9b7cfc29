package kr.co.bralavio.portal.auth;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Collections;
import java.util.Properties;

import kr.co.bralavio.lemp.db.dao.DBDao;
import kr.co.bralavio.portal.auth.method.Certification;
import kr.co.bralavio.portal.auth.method.enums.CertificationMethodEnum;
import kr.co.bralavio.portal.auth.method.enums.CertificationModeEnum;
import kr.co.bralavio.portal.auth.reader.IntegrationLicenseReader;
import kr.co.bralavio.portal.auth.reader.IntegrationSmartUpdaterReader;

import org.apache.ibatis.io.Resources;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * The module wired as the loading server wires it: a Spring context over kr.co.bralavio.portal.auth
 * with the DBDao stand-in on a new in-memory H2 made from the shipped schema and statements.
 */
public class AuthTestContext {
	private static int databases = 0;

	public final AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
	private final String url = "jdbc:h2:mem:auth" + (++databases) + ";DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:db/schema.sql'";

	public AuthTestContext() throws Exception {
		Properties db = new Properties();
		db.setProperty("driver", "org.h2.Driver");
		db.setProperty("url", url);
		db.setProperty("username", "sa");
		db.setProperty("password", "");
		SqlSessionFactory sqlSessionFactory;
		try (InputStream in = Resources.getResourceAsStream("db/mybatis-config.xml")) {
			sqlSessionFactory = new SqlSessionFactoryBuilder().build(in, db);
		}
		context.registerBean(DBDao.class, sqlSessionFactory);
		context.registerBean(IntegrationSmartUpdaterReader.class);
		context.scan("kr.co.bralavio.portal.auth");
		context.refresh();
	}

	public <T> T bean(Class<T> type) {
		return context.getBean(type);
	}

	public Object bean(String name) {
		return context.getBean(name);
	}

	/**
	 * Inserts the row, or replaces the one with the same primary key; values go in as parameters.
	 */
	public void put(String table, String columns, Object... values) throws Exception {
		String sql = "MERGE INTO " + table + " (" + columns + ") VALUES (" + String.join(", ", Collections.nCopies(values.length, "?")) + ")";
		try (Connection connection = DriverManager.getConnection(url, "sa", ""); PreparedStatement statement = connection.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				statement.setObject(i + 1, values[i]);
			}
			statement.executeUpdate();
		}
	}

	/**
	 * Sets a certification of the mode and method on both Integration readers. Its licence folder
	 * holds a .json and a .sign file.
	 */
	public Certification certify(CertificationModeEnum mode, CertificationMethodEnum method) throws Exception {
		Path folder = Files.createTempDirectory("dev-license");
		Files.writeString(folder.resolve("server.json"), "{\"license_no\": \"L-0001\"}");
		Files.writeString(folder.resolve("server.sign"), "sign");
		Certification certification = new Certification();
		certification.setCertificationMode(mode);
		certification.setCertificationMethod(method);
		certification.setFileLicensePath(folder + File.separator);
		bean(IntegrationLicenseReader.class).setCertification(certification);
		bean(IntegrationSmartUpdaterReader.class).setCertification(certification);
		return certification;
	}

	/**
	 * Reads the licence as the module does at start, which registers the userService and
	 * deviceService of the mode and method. The licence rows are there and the stand-in refuses
	 * them: what getLicense threw or returned is given back.
	 */
	public Object readLicense(CertificationModeEnum mode, CertificationMethodEnum method) throws Exception {
		certify(mode, method);
		put("env", "env_id, env_value", "LICENSE_CONTENT", "text");
		put("env", "env_id, env_value", "LICENSE_SIGN", "sign");
		put("env", "env_id, env_value", "LICENSE_KEY", "key");
		try {
			return bean(IntegrationLicenseReader.class).getLicense();
		} catch (FileNotFoundException e) {
			return e;
		}
	}
}
