package kr.co.bralavio.portal.auth.service;

import kr.co.bralavio.portal.auth.model.UserInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 개별 인증 로직 구현체
 */
public class DBB2CUserService implements UserService {
    private final static Logger logger = LoggerFactory.getLogger(DBB2CUserService.class);

    /**
     * 전달받은 사용자 아이디로 다운로드 가능한 사용자 정보를 만든다.
     * @param userId 사용자 아이디
     * @param deviceId 단말기 구분자
     * @param phoneNumber 전화번호
     * @param appKey 앱 키
     * @param osType OS 유형
     * @param emulator 에뮬레이터 여부
     * @param phoneNoValidation 전화번호 검증 여부
     * @return UserInfo 사용자 정보
     * @throws Exception
     */
	@Override
	public UserInfo authenticate(String userId, String deviceId, String phoneNumber, String appKey, String osType, boolean emulator, boolean phoneNoValidation) throws Exception {
		logger.info("===== Start:: B2C - authenticate() : " + userId);
		logger.trace("  > userId : " + userId);
		logger.trace("  > deviceId : " + deviceId);
		logger.trace("  > phoneNumber : " + phoneNumber);
		logger.trace("  > appKey : " + appKey);
		logger.trace("  > osType : " + osType);
		logger.trace("  > emulator : " + emulator);

		UserInfo userInfo = new UserInfo();
		userInfo.setUserId(userId);
		userInfo.setDownload(true);

		logger.trace("Authorized!");

		logger.trace("  RV(userInfo) : " + userInfo.getUserId());
		logger.info("End::authenticate() : " + userId + " =====");

		return userInfo;
	}
}
