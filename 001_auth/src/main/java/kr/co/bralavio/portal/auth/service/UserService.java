package kr.co.bralavio.portal.auth.service;

import kr.co.bralavio.portal.auth.model.UserInfo;

import org.springframework.stereotype.Service;

/**
 * authenticate takes the OTP code together with otpUsage, which says whether OTP applies;
 * persistent requests an ID-saving login.
 */
@Service("userService")
public interface UserService {

    /**
     * 사용자 인증
     *
     * @param userId 사용자ID
     * @param password 사용자비밀번호
     * @param clientIp IP주소
     * @param deviceCode 접근장치코드
     * @param otpCode OTP 코드
     * @param otpUsage OTP 사용여부
     * @param persistent 인증유지여부(ID저장)
     * @return 사용자정보-{@link kr.co.bralavio.portal.auth.model.UserInfo}
     * @throws Exception
     */
    public UserInfo authenticate(String userId, String password, String clientIp, String deviceCode, String otpCode, boolean otpUsage, boolean persistent) throws Exception;


}
