/*
 * Holds a static, insertion-ordered table that maps bracketed text codes to emoticon drawable
 * resource ids, filled once when the class loads. Because it is a LinkedHashMap, iterating it
 * yields the codes in the order they are put below.
 */
package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.R;

import java.util.LinkedHashMap;

public class NewEmotionUtils {
    /**
     * 静态表情Map
     */
      public  static LinkedHashMap<String, Integer> EMOTION_STATIC_MAP = new LinkedHashMap<>();
    static {
        // Each key is the exact text including its square brackets. Putting a repeated key would
        // overwrite the earlier drawable but keep that key's original position in the order.
        EMOTION_STATIC_MAP.put("[):]", R.drawable.emotion_weixiao);
        EMOTION_STATIC_MAP.put("[({)]", R.drawable.emotion_se);
        EMOTION_STATIC_MAP.put("[(H)]", R.drawable.emotion_deyi);
        EMOTION_STATIC_MAP.put("[|-)]", R.drawable.emotion_shui);
        EMOTION_STATIC_MAP.put("[:'(]", R.drawable.emotion_daku);
        EMOTION_STATIC_MAP.put("[:@]", R.drawable.emotion_fanu);
        EMOTION_STATIC_MAP.put("[;)]", R.drawable.emotion_tiaopi);
        EMOTION_STATIC_MAP.put("[8-|]", R.drawable.emotion_ciya);
        EMOTION_STATIC_MAP.put("[:-*]", R.drawable.emotion_jingya);
        EMOTION_STATIC_MAP.put("[:-o]", R.drawable.emotion_lenghan);
        EMOTION_STATIC_MAP.put("[(a)]", R.drawable.emotion_keai);
        EMOTION_STATIC_MAP.put("[:p]", R.drawable.emotion_jie);
        EMOTION_STATIC_MAP.put("[+o(]", R.drawable.emotion_jingkong);
        EMOTION_STATIC_MAP.put("[:|]", R.drawable.emotion_liuhan);
        EMOTION_STATIC_MAP.put("[:D]", R.drawable.emotion_hanxiao);
        EMOTION_STATIC_MAP.put("[*-)]", R.drawable.emotion_yun);
        EMOTION_STATIC_MAP.put("[:s]", R.drawable.emotion_fakuang);
        EMOTION_STATIC_MAP.put("[8-)]", R.drawable.emotion_jingkong2);
        EMOTION_STATIC_MAP.put("[:$]", R.drawable.emotion_qiudale);
        EMOTION_STATIC_MAP.put("[:-#]", R.drawable.emotion_huaixiao);
        EMOTION_STATIC_MAP.put("[^o)]", R.drawable.emotion_yingxian);
        EMOTION_STATIC_MAP.put("[(})]", R.drawable.emotion_qinqin);
        EMOTION_STATIC_MAP.put("[8o|]", R.drawable.emotion_xia);
        EMOTION_STATIC_MAP.put("[(F)]", R.drawable.emotion_meigui);
        EMOTION_STATIC_MAP.put("[(k)]", R.drawable.emotion_shiai);
        EMOTION_STATIC_MAP.put("[(|)]", R.drawable.emotion_aixin);
        EMOTION_STATIC_MAP.put("[(*)]", R.drawable.emotion_xingxing);
        EMOTION_STATIC_MAP.put("[(u)]", R.drawable.emotion_xinsui);
        EMOTION_STATIC_MAP.put("[(S)]", R.drawable.emotion_yueliang);
        EMOTION_STATIC_MAP.put("[(#)]", R.drawable.emotion_taiyang);
        EMOTION_STATIC_MAP.put("[(D)]", R.drawable.emotion_qiang);
        EMOTION_STATIC_MAP.put("[<o)]", R.drawable.emotion_shengdan);
        EMOTION_STATIC_MAP.put("[(W)]", R.drawable.emotion_luoye);
        // This last put fixes the end of the iteration order; any code appended after it will come
        // last.
        EMOTION_STATIC_MAP.put("[(R)]", R.drawable.emotion_caihong);

    }

}
