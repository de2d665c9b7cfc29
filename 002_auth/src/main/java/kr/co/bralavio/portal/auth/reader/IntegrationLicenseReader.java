/*
 * Chooses how the license is read from the Certification's method and mode, and registers the
 * matching userService and deviceService beans into the Spring bean factory at run time before
 * reading. In DB mode it also registers a database license reader bean named dbLicenseReader and
 * delegates to it. In FILE mode it scans the license directory for a .json and a .sign file and
 * reads them with a FileLicenseReader. Beans are registered only when no definition of that name
 * exists, so later calls keep the beans from the first registration.
 */
package kr.co.bralavio.portal.auth.reader;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import kr.co.bralavio.common.util.FileUtil;
import kr.co.bralavio.common.util.JsonUtil;
import kr.co.bralavio.portal.auth.LicenseReader;
import kr.co.bralavio.portal.auth.method.Certification;
import kr.co.bralavio.portal.auth.service.DBB2CDeviceService;
import kr.co.bralavio.portal.auth.service.DBB2CUserService;
import kr.co.bralavio.portal.auth.service.DBDeviceService;
import kr.co.bralavio.portal.auth.service.DBUserService;
import kr.co.bralavio.portal.auth.service.FileDeviceService;
import kr.co.bralavio.portal.auth.service.FileUserService;
import kr.co.bralavio.support.license.model.License;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.AbstractBeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.stereotype.Service;

/**
 * 라이선스 정보를 파일 혹은 DB와 연결시켜주는 클래스입니다.
 */

@Service
public class IntegrationLicenseReader implements LicenseReader {
	
	private static final Logger logger = LoggerFactory.getLogger(IntegrationLicenseReader.class);
	
	/**
	 * Must be set through setCertification, with its method and mode filled (for example by init),
	 * before getLicense is called. Together they pick the branch.
	 */
	private Certification certification;	
	@Autowired
	ConfigurableListableBeanFactory configurableListableBeanFactory;
	@Override
	public License getLicense() throws FileNotFoundException {
		LicenseReader licenseReader = null;
		// The cast requires the bean factory to be a DefaultListableBeanFactory, which provides
		// registerBeanDefinition.
		DefaultListableBeanFactory beanFactory = (DefaultListableBeanFactory)configurableListableBeanFactory;
		AbstractBeanDefinition beanDefinition = null;
		switch(certification.getCertificationMethod()) {
			case DB : 
				switch(certification.getCertificationMode()) {
					case B2B :
						// A definition is registered only when the name is free, so an existing
						// userService, even one from another mode, is kept.
						if(!beanFactory.containsBeanDefinition("userService")) {
							beanDefinition = BeanDefinitionBuilder.rootBeanDefinition(DBUserService.class.getName()).getBeanDefinition();
							beanFactory.registerBeanDefinition("userService", beanDefinition);
						}
						if(!beanFactory.containsBeanDefinition("deviceService")) {
							beanDefinition = BeanDefinitionBuilder.rootBeanDefinition(DBDeviceService.class.getName()).getBeanDefinition();
							beanFactory.registerBeanDefinition("deviceService", beanDefinition);	
						}
						if(!beanFactory.containsBeanDefinition("dbLicenseReader")) {
							beanDefinition = BeanDefinitionBuilder.rootBeanDefinition(DBLicenseReader.class.getName()).getBeanDefinition();
							beanFactory.registerBeanDefinition("dbLicenseReader", beanDefinition);
						}
						// The bean is looked up by type, so the definition under dbLicenseReader
						// must be of this class to be found.
						licenseReader = beanFactory.getBean(DBLicenseReader.class);
						return licenseReader.getLicense();

					case B2C :
						if(!beanFactory.containsBeanDefinition("userService")) {
							beanDefinition = BeanDefinitionBuilder.rootBeanDefinition(DBB2CUserService.class.getName()).getBeanDefinition();
							beanFactory.registerBeanDefinition("userService", beanDefinition);
						}
						if(!beanFactory.containsBeanDefinition("deviceService")) {
							beanDefinition = BeanDefinitionBuilder.rootBeanDefinition(DBB2CDeviceService.class.getName()).getBeanDefinition();
							beanFactory.registerBeanDefinition("deviceService", beanDefinition);	
						}
						if(!beanFactory.containsBeanDefinition("dbLicenseReader")) {
							beanDefinition = BeanDefinitionBuilder.rootBeanDefinition(DBB2CLicenseReader.class.getName()).getBeanDefinition();
							beanFactory.registerBeanDefinition("dbLicenseReader", beanDefinition);
						}
						licenseReader = beanFactory.getBean(DBB2CLicenseReader.class);
						return licenseReader.getLicense();

					default :
						return licenseReader.getLicense();
				}				
			// This branch is reached only for FILE, since every DB case returns.
			case FILE :
				String fileLicensePath = certification.getFileLicensePath();
				
				String jsonFilePath = null;
				String signFilePath = null;
				String licenseNo = null;
				
				File dir = new File(fileLicensePath);
				File[] fileNames = dir.listFiles();
				
				// When several files share an extension the last one listed wins, and listFiles
				// gives no fixed order.
				for(File file : fileNames) {				
					String filePath = file.getPath();
					String extension = FileUtil.getExtension(filePath);					
					if("json".equalsIgnoreCase(extension)) {
						try {
							String content = FileUtils.readFileToString(file, "UTF-8");
							JsonNode node = JsonUtil.toObject(content, JsonNode.class);
							// The license_no value from the JSON is later passed to
							// FileLicenseReader as the signer key.
							licenseNo = JsonUtil.getValue(node, "license_no");
							jsonFilePath = filePath;
						} catch (IOException e) {
							// A JSON file that fails to read is logged and skipped, and values
							// found earlier stay in place.
							logger.error("did error during to read license json File of  LEMP");
						}					
					}else if("sign".equalsIgnoreCase(extension)) {
						signFilePath = filePath;
					}
				}

				// The FILE branch registers no license reader bean and builds FileLicenseReader
				// directly.
				if(!beanFactory.containsBeanDefinition("userService")) {
					beanDefinition = BeanDefinitionBuilder.rootBeanDefinition(FileUserService.class.getName()).getBeanDefinition();
					beanFactory.registerBeanDefinition("userService", beanDefinition);
				}
				if(!beanFactory.containsBeanDefinition("deviceService")) {
					beanDefinition = BeanDefinitionBuilder.rootBeanDefinition(FileDeviceService.class.getName()).getBeanDefinition();
					beanFactory.registerBeanDefinition("deviceService", beanDefinition);	
				}
	
				// The paths and key come from the scan above. FileLicenseReader checks that both
				// files exist when getLicense runs.
				licenseReader = new FileLicenseReader(jsonFilePath, signFilePath , licenseNo);
					
		}
		return licenseReader.getLicense();
	}

	public Certification getCertification() {
		return certification;
	}

	public void setCertification(Certification certification) {
		this.certification = certification;
	}

}
