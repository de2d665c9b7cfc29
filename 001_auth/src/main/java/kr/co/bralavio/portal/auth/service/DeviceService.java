package kr.co.bralavio.portal.auth.service;

import java.util.HashMap;

import org.springframework.stereotype.Service;

@Service("deviceService")
public interface DeviceService {

    /**
     * UI 차단핀 정보 전송
     *
     * @param serviceCode 서비스코드
     * @param deviceCode 접근장치코드
     * @param sendData 사용자입력값
     * @param params 추가 파라미터
     * @return 차단핀
     * @throws Exception
     */
    public String activate(String serviceCode, String deviceCode, String sendData) throws Exception;
    /**
     * Overload of the three-argument form that also carries extra parameters; the params entry in
     * the Javadoc above belongs to this one.
     */
    public String activate(String serviceCode, String deviceCode, String sendData, HashMap<String, Object> params) throws Exception;


}
