/*
 * Decides whether a user id starts with a mandator prefix, reading three keys from an XML
 * properties file. The constructor loads the file once, and the getters read through prop on each
 * call, so the reloading strategy can apply later file edits. checkMandator splits the id on the
 * delimiter and matches its first part against the list.
 */
package kr.co.bralavio.portal.auth.service;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLPropertiesConfiguration;
import org.apache.commons.configuration.reloading.FileChangedReloadingStrategy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.SystemPropertyUtils;

public class MandatorService {
    private static Logger logger = LoggerFactory.getLogger(MandatorService.class);

    private final String isServiceKey = "isMandatorService";

    private final String delimiterKey = "delimiter";

    private final String mandatorListKey = "mandatorList";

    private boolean isMandatorService = true;

    private XMLPropertiesConfiguration prop;

    public MandatorService(String configUrl) {
        try {
            prop = new XMLPropertiesConfiguration();
            prop.setReloadingStrategy(new FileChangedReloadingStrategy());
            prop.setEncoding("UTF-8");
            // Placeholders in configUrl are resolved from system properties before loading.
            prop.load(SystemPropertyUtils.resolvePlaceholders(configUrl));
            prop.setListDelimiter(',');
        } catch (ConfigurationException e) {
            // A failed load turns checkMandator off, whatever the file says.
            logger.error("Has occur error during loading mandatorConfig.xml");
            this.isMandatorService = false;
        }

    }

    public boolean isService() {
        // With the key absent the switch is off; the delimiter falls back to "/".
        return prop.getBoolean(isServiceKey, false);
    }

    public String getDelimiter() {
        return prop.getString(delimiterKey, "/");
    }

    public List<String> getMandatorList() {
        String[] valueList = prop.getStringArray(mandatorListKey);
        return Arrays.asList(valueList);
    }

    public boolean checkMandator(String userId) {
        boolean checkMandator = false;

        // Both the load flag and the switch in the file must be true; otherwise the result is
        // false.
        if (isMandatorService && isService()) {
            String delimiter = getDelimiter();
            List<String> mandatorList = getMandatorList();
            // userId must be non-null here; an id without the delimiter has no prefix.
            if (userId.indexOf(delimiter) == -1) {
                return false;
            }

            // the delimiter is a literal, not a regular expression
            String[] dividedUserIds = userId.split(Pattern.quote(delimiter));

            for (String mandator : mandatorList) {
                // Example: delimiter "/", list [acme, corp], userId "ACME/kim" splits to [ACME,
                // kim]; ACME matches acme ignoring case, so the result is true.
                if (dividedUserIds[0].equalsIgnoreCase(mandator)) {
                    checkMandator = true;
                    break;
                }
            }
        }

        return checkMandator;
    }
}
