package app.deviceparams;

import Hb.U_2;

import Jb.s_2;
import Jb.u_2;

import java.util.Map;

import lb.W_2;
import lb.b0_2;

/**
 * path is marked encoded, so callers pass it already escaped. getBody takes no headers or query
 * parameters and yields the bare body type.
 */
public interface RestApi {
    @Jb.f_2("{path}")
    Object getResponse(@s_2(encoded = true, value = "path") String path, @Jb.j_2 Map<String, String> headersMap, @u_2 Map<String, String> queryParamsMap, wa.d_2<? super U_2<b0_2>> continuation);

    @Jb.o_2("{path}")
    Object postJsonResponse(@s_2(encoded = true, value = "path") String path, @Jb.j_2 Map<String, String> headersMap, @u_2 Map<String, String> queryParamsMap, @Jb.a_2 W_2 body, wa.d_2<? super U_2<b0_2>> continuation);

    @Jb.o_2("{path}")
    Object postResponse(@s_2(encoded = true, value = "path") String path, @Jb.j_2 Map<String, String> headersMap, @u_2 Map<String, String> queryParamsMap, wa.d_2<? super U_2<b0_2>> continuation);

    @Jb.f_2("{path}")
    Object getBody(@s_2(encoded = true, value = "path") String path, wa.d_2<? super b0_2> continuation);
}
