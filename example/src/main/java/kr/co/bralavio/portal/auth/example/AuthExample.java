/*
 * Builds the module's Spring context by hand, with a MyBatis session factory on an H2 database. It
 * creates one Certification and hands it to both readers. It then asks for a licence and checks
 * this host's address against it. The process exits 0 only when the licence is granted and the
 * server is authenticated, so a script can use the exit code.
 */
package kr.co.bralavio.portal.auth.example;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.Properties;

import kr.co.bralavio.lemp.common.Smart;
import kr.co.bralavio.lemp.db.dao.DBDao;
import kr.co.bralavio.portal.auth.authenticator.ServerAuthenticator;
import kr.co.bralavio.portal.auth.method.Certification;
import kr.co.bralavio.portal.auth.reader.IntegrationLicenseReader;
import kr.co.bralavio.portal.auth.reader.IntegrationSmartUpdaterReader;
import kr.co.bralavio.support.license.model.License;

import org.apache.ibatis.io.Resources;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Plays the part of the server that loads this module: a Spring context over
 * kr.co.bralavio.portal.auth with a DBDao on the database that the system property auth.db.url
 * names, a Certification from Smart's settings, then the licence check. Exits 1 when the licence
 * is refused.
 */
public class AuthExample {
	private static final Logger logger = LoggerFactory.getLogger(AuthExample.class);

	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes. INIT
	 * runs the schema script whenever a connection opens.
	 */
	public static final String DEFAULT_DB_URL = "jdbc:h2:mem:auth;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:db/schema.sql'";

	public static void main(String[] args) throws Exception {
		Properties db = new Properties();
		db.setProperty("driver", "org.h2.Driver");
		// Passing -Dauth.db.url points the example at another database; the driver, user and
		// password stay fixed.
		db.setProperty("url", System.getProperty("auth.db.url", DEFAULT_DB_URL));
		db.setProperty("username", "sa");
		db.setProperty("password", "");
		SqlSessionFactory sqlSessionFactory;
		// MyBatis uses these properties to fill the ${...} placeholders in mybatis-config.xml.
		try (InputStream in = Resources.getResourceAsStream("db/mybatis-config.xml")) {
			sqlSessionFactory = new SqlSessionFactoryBuilder().build(in, db);
		}

		AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
		// DBDao is registered with the session factory as its constructor argument. This happens
		// before the scan so that scanned beans can receive it.
		context.registerBean(DBDao.class, sqlSessionFactory);
		context.registerBean(IntegrationSmartUpdaterReader.class);
		context.scan("kr.co.bralavio.portal.auth");
		// Refresh must follow every registration and the scan; beans fetched before it would fail.
		context.refresh();

		Certification certification = new Certification();
		certification.init();
		certification.setUpdateFilePath(Smart.getCustomHome() + File.separator + "conf" + File.separator + "smartUpdater.xml");
		// Both readers get the same Certification instance, and they get it before getLicense is
		// called.
		context.getBean(IntegrationLicenseReader.class).setCertification(certification);
		context.getBean(IntegrationSmartUpdaterReader.class).setCertification(certification);
		System.out.println("Auth " + certification.getCertificationMode() + " " + certification.getCertificationMethod()
				+ ", licence folder " + certification.getFileLicensePath());

		License license = null;
		// Only FileNotFoundException is caught here; any other exception ends main with a stack
		// trace.
		try {
			license = context.getBean(IntegrationLicenseReader.class).getLicense();
		} catch (FileNotFoundException e) {
			logger.error("The licence reader refused:", e);
			System.out.println("Licence refused: " + e.getMessage());
		}
		// The null check covers both a refusal by exception and a reader that returns no licence.
		if (license == null) {
			System.out.println("No licence came back; the server stops here.");
			context.close();
			// The context is closed before exiting so its beans are shut down.
			System.exit(1);
		}

		// The host's address is the IP that ServerAuthenticator checks against the licence.
		String serverIp = InetAddress.getLocalHost().getHostAddress();
		boolean authenticated = new ServerAuthenticator(serverIp, license).isAuthenticated();
		System.out.println("Server " + serverIp + (authenticated ? " is licensed." : " is not licensed."));
		context.close();
		System.exit(authenticated ? 0 : 1);
	}
}
