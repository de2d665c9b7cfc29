/*
 * Chooses a version reader by the configured certification settings and forwards the
 * latest-version query to it. For the DB method, the certification mode picks a DB-backed reader
 * class, which is registered with the Spring bean factory on first use and then fetched as a bean.
 * For the FILE method, a file-based reader is built from the configured update file path. The
 * certification must be set through the setter before getLatestVersion is called, since the switch
 * reads it directly.
 */
package kr.co.bralavio.portal.auth.reader;

import kr.co.bralavio.portal.auth.SmartUpdaterReader;
import kr.co.bralavio.portal.auth.method.Certification;
import kr.co.bralavio.portal.auth.model.SmartUpdaterVersion;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.AbstractBeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;

public class IntegrationSmartUpdaterReader implements SmartUpdaterReader {
    /**
     * Supplies both the method (DB or FILE) and, for DB, the mode (B2B or B2C) plus the update
     * file path; it is injected by setter, not autowired.
     */
    private Certification certification;
    @Autowired
    ConfigurableListableBeanFactory configurableListableBeanFactory;

    @Override
    public SmartUpdaterVersion getLatestVersion(String appKey, String osType, String osVersion, String displayType, boolean tester) {

        // The cast requires the injected factory to be a DefaultListableBeanFactory, because only
        // that type can register bean definitions at runtime.
        DefaultListableBeanFactory beanFactory = (DefaultListableBeanFactory) this.configurableListableBeanFactory;
        AbstractBeanDefinition beanDefinition = null;
        SmartUpdaterReader updaterReader = null;

        // 인증방식 구분 : DB / FILE
        switch (this.certification.getCertificationMethod()) {
            case DB:
                // 인증모드 구분 : B2B / B2C
                switch (this.certification.getCertificationMode()) {
                    // [B2B] -> DBSmartUpdaterReader 빈 등록 후 사용
                    case B2B:
                        // Registers the definition only once, so later calls reuse the existing
                        // bean rather than registering it again.
                        if (!beanFactory.containsBeanDefinition("dbSmartUpdaterReader")) {
                            beanDefinition = BeanDefinitionBuilder.rootBeanDefinition(DBSmartUpdaterReader.class.getName()).getBeanDefinition();
                            beanFactory.registerBeanDefinition("dbSmartUpdaterReader", beanDefinition);
                        }
                        // The bean is looked up by class type, not by the name used at
                        // registration.
                        updaterReader = beanFactory.getBean(DBSmartUpdaterReader.class);
                        return updaterReader.getLatestVersion(appKey, osType, osVersion, displayType, tester);

                    // [B2C] -> DBB2CSmartUpdaterReader 빈 등록 후 사용
                    case B2C:
                        // Both B2B and B2C register under the same bean name, so this check looks
                        // only at the name and not at which class was registered under it.
                        if (!beanFactory.containsBeanDefinition("dbSmartUpdaterReader")) {
                            beanDefinition = BeanDefinitionBuilder.rootBeanDefinition(DBB2CSmartUpdaterReader.class.getName()).getBeanDefinition();
                            beanFactory.registerBeanDefinition("dbSmartUpdaterReader", beanDefinition);
                        }
                        updaterReader = beanFactory.getBean(DBB2CSmartUpdaterReader.class);
                        return updaterReader.getLatestVersion(appKey, osType, osVersion, displayType, tester);
                }
                break;
            // A new file reader is created on every call for this method, so nothing is cached
            // between requests.
            case FILE:
                String updaterFilePath = this.certification.getUpdateFilePath();
                updaterReader = new FileSmartUpdaterReader(updaterFilePath);
                break;
        }
        // Reached only by the FILE branch or by a DB mode that matched neither case.
        return updaterReader.getLatestVersion(appKey, osType, osVersion, displayType, tester);
    }

    public Certification getCertification() {
        return certification;
    }

    public void setCertification(Certification certification) {
        this.certification = certification;
    }
}
