/*
 * Static helpers that convert between date strings (mostly "yyyy-MM-dd HH:mm:ss" or "yyyyMMdd"),
 * Date objects and second or millisecond timestamps. They also format durations as clock-style
 * text and build chat-style labels such as today's HH:mm, yesterday's time or month-day. Every
 * method builds its own SimpleDateFormat or Calendar per call, so the methods share no mutable
 * state. The getData and getCur/Yesterday/Tomorrow formatters pin output to Asia/Shanghai, while
 * the parsing helpers use the device default zone. The label methods parse with timeToTimeStamp,
 * pass instants through DateUtil.longToDate with a year or day pattern, compare the results with
 * equals, and use yesterday for the previous day.
 */
package com.module.tools.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.module.tools.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public class TimeUtils {
	/**
	 * Durations in milliseconds; the largest, TWO_HOUR, is 7,200,000, well inside int range.
	 */
	private static final int ONE_SECOND      = 1000;
	private static final int ONE_MIN         = 1000 * 60;
	private static final int FIVE_MIN        = 1000 *300;
	private static final int TEN_MIN         = 1000 * 600;
	private static final int THIRTY_MIN      = 1000 * 1800;
	private static final int ONE_HOUR        = 1000 * 3600;
	private static final int TWO_HOUR        = 1000 * 7200;
	public static SimpleDateFormat format1   = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Same pattern as dateFormatYMDHMS; methods that take a parameter named format shadow this
	 * field rather than read it.
	 */
	public static String format              = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Default pattern for timeStamp2Date, timeToTimeStamp and addDate, and therefore the shape
	 * every relative-label method expects its input string in.
	 */
	public static final String dateFormatYMDHMS="yyyy-MM-dd HH:mm:ss";


	/**
	 * "0" does not match dateFormatYMDHMS, so timeToTimeStamp returns 0 and the printed label is
	 * computed for the epoch instant.
	 */
	public static void main(String args[]) {
		String second = formatRelative("0");
		System.out.println("second==>"+second);
	}

	/***
	 * 时间转时间戳
	 */
	public static long timeToString(String time,String format) {
		// Parses in the device default zone; a return of 0 means the text did not match, which
		// coincides with the epoch itself.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Date date = null;
		try {
			date = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
		return date.getTime();
	}
	
	
	/**
	 * @param   time 为秒级时间戳
	 * @param   format 为格式化方法
	 * @return  String类型日期
	 */
    public static String timeStamp2Date(long time, String format) {
        // A zero timestamp yields an empty string instead of the epoch formatted.
        if (time == 0) {
            return "";
        }
        // A null or empty pattern falls back to dateFormatYMDHMS.
        if (format == null || format.isEmpty()) {
            format =dateFormatYMDHMS;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Appending "000" as text turns seconds into milliseconds, e.g. 1700000000 becomes
        // 1700000000000 and -5 becomes -5000; formatting uses the default zone.
        return sdf.format(new Date(Long.valueOf(time + "000")));
    }
    
   /**
    * 日期转化为指定格式字符串（上海时区）
    * @param date   日期
    * @param format  日期格式
    * @return   指定日期YYYY-MM-DD等格式
    */
    public static String getData(Date date, String format) {
        // Output is always rendered in Asia/Shanghai whatever the device zone; any exception, such
        // as one for an invalid pattern, is printed and returned as null.
        try {
        	SimpleDateFormat sdf= new SimpleDateFormat(format);
        	sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


 	/**
 	 * Current instant rendered in Asia/Shanghai; unlike getData there is no catch, so an invalid
 	 * pattern throws to the caller.
 	 */
 	public static String getCurDataTime(String fomat) {
	 	Date date =new Date();
    	SimpleDateFormat sdf = new SimpleDateFormat(fomat);
    	sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    	String curDataTime = sdf.format(date);
    	return curDataTime;
	}

	/**
	 * The day is subtracted on a calendar in the default zone and the result is then shown in
	 * Shanghai time; add carries across month and year ends, so the 1st goes back to the previous
	 * month's last day.
	 */
	public static String getYesTodayDataTime(String format){
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        Calendar calendar=new GregorianCalendar();
        calendar.setTime(new Date());//把当前时间赋给日历
        calendar.add(Calendar.DAY_OF_MONTH, -1);
		return  sdf.format(calendar.getTime());
	}

	/**
	 * Same as getYesTodayDataTime but one day ahead, carrying into the next month or year as
	 * needed.
	 */
	public static String getTomorrowDataTime(String format){
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		Calendar calendar=new GregorianCalendar();
		calendar.setTime(new Date());//把当前时间赋给日历
		calendar.add(Calendar.DAY_OF_MONTH, +1);
		return  sdf.format(calendar.getTime());
	}

	/**
	 * Two days ahead of now, formatted in Asia/Shanghai.
	 */
	public static String getTomorrowDataTime2(String format){
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		Calendar calendar=new GregorianCalendar();
		calendar.setTime(new Date());//把当前时间赋给日历
		calendar.add(Calendar.DAY_OF_MONTH, +2);
		return  sdf.format(calendar.getTime());
	}

	/**
	 * Three days ahead of now, formatted in Asia/Shanghai.
	 */
	public static String getTomorrowDataTime3(String format){
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		Calendar calendar=new GregorianCalendar();
		calendar.setTime(new Date());//把当前时间赋给日历
		calendar.add(Calendar.DAY_OF_MONTH, +3);
		return  sdf.format(calendar.getTime());
	}

	 	/**
	 	 * Milliseconds since the epoch for the current instant.
	 	 */
	 	public static long getTimeStamp() {
	 	Date date =new Date();
    	return date.getTime();
	}
	/**
	 * Every exception, not only ParseException, is swallowed and reported as 0. The parser is
	 * lenient by default, so out-of-range fields such as month 13 roll into the next year instead
	 * of failing.
	 */
	public static long timeToTimeStamp(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormatYMDHMS);
		Date date = null;
		try {
			date = sdf.parse(time);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return date.getTime();
	}
	
	/***
	 * 时间转变成为时间戳
	 */
	public static long timeToTimeStamp3(String time) {
		// Parses a date-only string, giving midnight of that day in the default zone; failure
		// returns 0.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			date = sdf.parse(time);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return date.getTime();
	}

	/**
	 * 计算当前时间到指定时间的剩余时长
	 * 
	 * @param sDate1 日期格式yyyy-MM-dd HH:mm:ss
	 * @return 小时:分:秒，剩余不足时返回"显示即将到期"，解析失败返回null
	 */
	public static String dateDiff(String sDate1) {
		// Returns the time left from now until sDate1 as hours:minutes:seconds without
		// zero-padding. For example, a gap of 90,061,000 ms splits into 1 day, 1 h, 1 min, 1 s and
		// gives "25:1:1".
		String dateDiff = null;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:sss");
		// Now is formatted and re-parsed with the same pattern as the target so both lose their
		// milliseconds before the subtraction.
		String sDate2 = df.format(new Date(System.currentTimeMillis()));
		try {
			Date d1 = df.parse(sDate1);
			Date d2 = df.parse(sDate2);
			long diff = d1.getTime() - d2.getTime();
			// Each unit is taken from what remains after removing the larger ones; Java division
			// truncates toward zero, so a negative gap gives components that are all zero or
			// negative.
			long days = diff / (1000 * 60 * 60 * 24);
			long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
			long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
			long second = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
			// Any target in the past, or less than a second ahead, fails every positive test below
			// and ends on the expiry text; all other cases share one format with days folded into
			// hours.
			if (days < 1) {
				if (hours >= 1) {
					dateDiff = (days * 24 + hours) + ":"+ minutes+":"+second;
				} else if (minutes >= 1 || second >= 1) {
					dateDiff = (days * 24 + hours) + ":"+ minutes+":"+second;
				} else {
					dateDiff = "显示即将到期";
				}
			} else {
				dateDiff = (days * 24 + hours) + ":"+ minutes+":"+second;
			}
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
		return dateDiff;
	}

	/**
	 * 计算两个毫秒时间戳之间相差的天数
	 *
	 * @param sDate1 开始时间的毫秒时间戳字符串
	 * @param sDate2 结束时间的毫秒时间戳字符串
	 * @return 相差至少一天时返回"N天"，否则返回"即将"；解析失败返回null
	 */
	public static String dateDiff2(String sDate1,String sDate2) {
		// Both strings must be decimal millisecond counts; a non-numeric value makes parseLong
		// throw and the method return null.
		String dateDiff = null;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:sss");
		try {
			Long d1 = Long.parseLong(sDate1);
			Long d2 = Long.parseLong(sDate2);
			long diff = d2 - d1;
			long days = diff / (1000 * 60 * 60 * 24);
			long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
			long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
			long second = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
			// Whole days only: d1 = 0 and d2 = 172,800,000 give "2天", while any gap under one day,
			// including d2 before d1, gives "即将".
			if (days < 1) {
				dateDiff="即将";
			} else {
				dateDiff = days + "天";
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return dateDiff;
	}




	/**
	 * 计算两个毫秒时间戳之间相差的整天数（取绝对值）
	 *
	 * @param sDate1   毫秒时间戳字符串
	 * @param sDate2  毫秒时间戳字符串
	 * @return 相差天数，不足一天或解析失败返回0
	 */
	public static int dateDiff3(String sDate1,String sDate2) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:sss");
		try {
			Long d1 = Long.parseLong(sDate1);
			Long d2 = Long.parseLong(sDate2);
			long diff = d1 - d2;
			if(diff<0){
				diff =diff*-1;
			}
			long days = diff / (1000 * 60 * 60 * 24);
			long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
			long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
			long second = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
			// A gap under one full day falls through to the final return 0, the same value a parse
			// failure gives.
			if (days < 1) {
			} else {
				return (int)days;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return 0;
	}


	/**
	 *
	 * @param time 日期格式yyyy-MM-dd HH:mm:ss
	 * @param  hours  加几个小时
	 * @return 增加后的时间，解析失败返回空串
	 */
	public static String addDate(String time,int  hours) {
		// Adds a signed number of hours and formats back with the input pattern, so 22:00 plus 5
		// becomes 03:00 on the next day; unparsable text returns an empty string.
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormatYMDHMS);
		Date date = null;
		try {
			date = sdf.parse(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(date==null){
			return  "";
		}

		Calendar newTime = Calendar.getInstance();
		newTime.setTime(date);
		newTime.add(Calendar.HOUR_OF_DAY, hours);
		Date today=newTime.getTime();
		System.out.println("front:"+today);

		return  sdf.format(today);

	}


	 	/**
	 	 * Returns the hour of day, 0 to 23, in the device default zone.
	 	 */
	 	public static int getCurrentHour() {
	 	Calendar calendar = Calendar.getInstance();
	 		int year = calendar.get(Calendar.YEAR);// 获取年份
	 		int weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);// 获取星期
	 		int day = calendar.get(Calendar.DAY_OF_MONTH);// 获取天数
	 		int hour = calendar.get(Calendar.HOUR_OF_DAY); // 时
	 		int minute = calendar.get(Calendar.MINUTE);// 分
	 		int second = calendar.get(Calendar.SECOND);// 秒
	 		return hour;
 	}
 	
 	
	
	/**
	 * 检查当前时间是否在指定时间段内
	 * 
	 * @param nowTime 当前时间
	 * @param beginTime 开始时间
	 * @param endTime 结束时间
	 * @return
	 */
	public static boolean isEffectiveDate(Date nowTime, Date beginTime, Date endTime) {	
		// Both endpoints count as inside by exact millisecond match; otherwise nowTime must lie
		// strictly between. If beginTime is after endTime only the exact matches return true.
		if (nowTime.getTime() == beginTime.getTime()
				|| nowTime.getTime() == endTime.getTime()) {
			return true;
		}	
		Calendar date = Calendar.getInstance();
		date.setTime(nowTime);			
		Calendar begin = Calendar.getInstance();
		begin.setTime(beginTime);		
		Calendar end = Calendar.getInstance();
		end.setTime(endTime);		
		if (date.after(begin) && date.before(end)) {
			return true;
		} else {
			return false;
		}
	}

	 	/**
	 	 * Converts a minute count to HH:mm: 5 gives "00:05", 75 gives "01:15", and 6000 gives
	 	 * "100:00" since hours are not capped.
	 	 */
	 	public static String ChangeMinuteToTime(long minute) {
	 	if (minute < 60) {
	 		return "00:" + (minute < 10 ? "0" + minute : minute) + "";
	 		} else {
	 		long shi = minute / 60;
	 		long fen = minute % 60;
	 		return (shi < 10 ? "0" + shi : shi) + ":"
	 		+ (fen < 10 ? "0" + fen : fen) + "";
	 		}
	 		}
	    /* 时间   转换未时间戳*/
	    public static long timeToSecond(String time) {
	        // Returns milliseconds since the epoch, the same value as timeToTimeStamp, but only
	        // ParseException is caught here.
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        Date date = null;
	        try {
	            date = sdf.parse(time);
	        } catch (ParseException e) {
	            e.printStackTrace();
	            return 0;

	        }

	        return date.getTime();
	    }

	    /* 时间转换为天*/
	    public static long second2Days(long second) {
	        // Whole days by truncating division, so 172,799 seconds gives 1.
	        return second / 60 / 60 / 24;

	    }

	    /* 时间转换为日期 */
		public static String second2Date(long second) {
			// Seconds are dropped: 90,061 seconds gives 1 day, 1 hour, 1 minute and formats as
			// "1天01:01".
			long days = second / (60 * 60 * 24);
			long hours = (second - days * 3600 * 24) / 3600;
			long minutes = (second - days * 3600 * 24 - hours * 3600) / 60;
			return days + "天"
					+ (hours < 10 ? "0" + hours : hours) + ":"
					+ (minutes < 10 ? "0" + minutes : minutes);

		}

		/* 时间转换为日期 */
		public static String second2Date3(long second) {
			// Same split as second2Date with unit suffixes, so 90,061 seconds gives "1天01时01分".
			long days = second / (60 * 60 * 24);
			long hours = (second - days * 3600 * 24) / 3600;
			long minutes = (second - days * 3600 * 24 - hours * 3600) / 60;
			return days + "天"
					+ (hours < 10 ? "0" + hours : hours) + "时"
					+ (minutes < 10 ? "0" + minutes : minutes)+"分";

		}

		/* 时间转换为日期 */
		public static String second2Date2(long second) {
			long days = second / (60 * 60 * 24);
			// 总小时数（含天数折算的小时）
			long hours = (second - days * 3600 * 24) / 3600+(days*24);
			// With hours already including whole days, minutes and seconds are what is left of the
			// total; 90,061 seconds gives 25 hours, 1 minute, 1 second and the text "25 : 01 :
			// 01".
			long minutes = (second - hours * 3600) / 60;
			long sed=second-(hours*3600+minutes*60);

			return
					 (hours < 10 ? "0" + hours : hours)+" : "
					+ (minutes < 10 ? "0" + minutes : minutes)+" : "
					+ (sed < 10 ? "0" + sed : sed);

		}

			/* 时间转换为日期 */
		public static String second2Date4(long second) {
			long days = second / (60 * 60 * 24);
			// 总小时数（含天数折算的小时）
			long hours = (second - days * 3600 * 24) / 3600+(days*24);
			// Hours are computed but left out of the text, so 3,700 seconds (1 h 1 min 40 s) gives
			// only "01 : 40".
			long minutes = (second - hours * 3600) / 60;
			long sed=second-(hours*3600+minutes*60);

			return
					(minutes < 10 ? "0" + minutes : minutes)+" : "
							+ (sed < 10 ? "0" + sed : sed);

		}







    /**
     * 将long时间格式 转换为时间字符串
     *
     * @param ms     单位是 毫秒 ,1000毫秒=1秒
     * @return
     */
    public static String formatTime(long ms) {

        // Builds [HH:]mm:ss, omitting hours when they are zero: 3,725,000 ms gives "01:02:05" and
        // 65,000 ms gives "01:05".
        StringBuilder sb = new StringBuilder();
        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;

        int hour = (int) (ms / hh);
        int minute = (int) ((ms % hh) / mi);
        int second = (int) (ms % mi) / 1000;


        if (hour != 0) {
            if (hour < 10) {
                sb.append("0");
                sb.append(hour);
                sb.append(":");
            } else {
                sb.append(hour);
                sb.append(":");
            }
        }
        if (minute == 0) {
            sb.append("00:");
        } else if (minute < 10) {
            sb.append("0");
            sb.append(minute);
            sb.append(":");
        } else {
            sb.append(minute);
            sb.append(":");
        }
        if (second == 0) {
            sb.append("00");
        } else if (second < 10) {
            sb.append("0");
            sb.append(second);
        } else {
            sb.append(second);
        }


        return sb.toString();
    }



	/**
	 * @param current  当前消息时间
	 * @param other1   上一条消息时间
	 * @param state    为 0 时只按日期格式化；否则仅当与上一条消息相差 5 分钟以上时返回时间
	 * @return 格式化后的时间，不需要显示时为null
	 */
	public static String setMessageTime(String current ,String other1, int state) {

		// Stays null when no label should show; a ParseException from the date conversions is
		// caught and also leaves it null.
		String times = null;
		try {
			if (state == 0) {
				// Mode 0 labels current by itself relative to today: same day as HH:mm, yesterday
				// with the "昨天:" prefix, anything older as MM-dd HH:mm.
				Date dateCurrent = DateUtil.longToDate(System.currentTimeMillis(),"yyyy-MM-dd");//当前日期

				Date dateCurrentHMS = DateUtil.longToDate(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss");

				Date  dateMsg = DateUtil.longToDate(timeToTimeStamp(current),"yyyy-MM-dd");

				Date  dateMsgHMS = DateUtil.longToDate(timeToTimeStamp(current),"yyyy-MM-dd HH:mm:ss");

				// Yesterday is passed back through the same day pattern so that both sides of the
				// equals checks are produced the same way.
				Date dateYesToday = DateUtil.longToDate(TimeUtils.yesterday(dateCurrent).getTime(),"yyyy-MM-dd");



				if (dateCurrent.equals(dateMsg)) {//判断是否是当天
					times = DateFormat.format("HH:mm", dateMsgHMS).toString();
				} else if (dateYesToday.equals(dateMsg)) {//昨天
					times = "昨天:"+ DateFormat.format("HH:mm", dateMsgHMS).toString();


				} else {
					//  月日 小时：分钟
					times = DateFormat.format("MM-dd HH:mm", dateMsgHMS).toString();
				}
			}else{
				// Other modes reuse the same day buckets but only label a message that is at least
				// five minutes after the previous one.
				Date dateCurrent = DateUtil.longToDate(System.currentTimeMillis(),"yyyy-MM-dd");//当前日期
				Date dateCurrentHMS = DateUtil.longToDate(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss");//当前时间

				Date dateCurrentMsg = DateUtil.longToDate(timeToTimeStamp(other1),"yyyy-MM-dd");//上一条消息日期

				Date  dateToMsg = DateUtil.longToDate(timeToTimeStamp(current),"yyyy-MM-dd"); //当前消息日期


				Date dateCurrentMsgHMS = DateUtil.longToDate(timeToTimeStamp(other1),"yyyy-MM-dd HH:mm:ss");

				Date  dateToMsgHMS = DateUtil.longToDate(timeToTimeStamp(current),"yyyy-MM-dd HH:mm:ss");
				Date dateYesToday = DateUtil.longToDate(TimeUtils.yesterday(dateCurrent).getTime(),"yyyy-MM-dd");
				//判断是否是当天
				if (dateCurrent.equals(dateToMsg)) {
					// 60000*5 is 300,000 ms: a previous message at 10:00:00 and current at
					// 10:04:59 give null, while 10:05:00 gives "10:05"; a current earlier than
					// other1 also gives null.
					if (dateToMsgHMS.getTime() - dateCurrentMsgHMS.getTime()>= 60000*5) {
						times = DateFormat.format("HH:mm", dateToMsgHMS).toString();
					}
				} else {
					if (dateToMsgHMS.getTime() - dateCurrentMsgHMS.getTime()>= 60000*5) {
						if (dateYesToday.equals(dateToMsg)) {
							//   昨天 小时：分钟
							times = "昨天:"+DateFormat.format("HH:mm", dateToMsgHMS).toString();
						} else {
							//  月日 小时：分钟
							times = DateFormat.format("MM-dd HH:mm", dateToMsgHMS).toString();
						}
					}
				}
			}
		} catch (ParseException e) {
		}
		return times;
	}

	// 得到指定日期的前一天
	public static Date yesterday(Date date) {
		// Time of day is kept; a lenient Calendar normalizes day 0 to the last day of the previous
		// month, and of the previous year in January.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar
				.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
		return calendar.getTime();
	}

	/**
	 * Checks run in order: a different year gives the full date and time, another day gives the
	 * yesterday resource or MM-dd HH:mm, and the same day gives a relative text; any exception
	 * returns an empty string.
	 */
	public static String formatRelative(Context context, String other) {
		try {
			long other1 = timeToTimeStamp(other);
			long current = new Date().getTime();
		
		Date thisYeay = DateUtil.longToDate(System.currentTimeMillis(),"yyyy");//当前年
		Date dateCurrent = DateUtil.longToDate(System.currentTimeMillis(),"yyyy-MM-dd");//当前日期
		Date  dateToThisYear = DateUtil.longToDate(other1,"yyyy");
 	    Date  dateToday = DateUtil.longToDate(other1,"yyyy-MM-dd");
 	    Date  dateYesToday = DateUtil.longToDate(TimeUtils.yesterday(dateCurrent).getTime(),"yyyy-MM-dd");
 	    
 	    // Year equality is judged on the values DateUtil.longToDate returns for the "yyyy" pattern
 	    // of now and of the message.
 	    if(!thisYeay.equals(dateToThisYear)){
 	    	//返回年月日时分
 	    	return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(other1));
 	    }
 	    
 	  if(!dateCurrent.equals(dateToday)){
		 if(dateToday.equals(dateYesToday)){
			 return context.getString(R.string.yesToday) + " "+new SimpleDateFormat("HH:mm").format(new Date(other1));
		 }
		  return new SimpleDateFormat("MM-dd HH:mm").format(new Date(other1));
 	   }
		// Whole minutes elapsed, truncated: 119,999 ms counts as 1 minute, and a time later today
		// in the future gives a negative count that lands in justNow.
		long time = (current - other1) / 1000 / 60;
		long hour = time / 60;
		if (time < 1) {
			return context.getString(R.string.justNow);
		}
		if (time >= 1 && time < 60) {
			return time + " " + context.getString(R.string.niu_ago);
		}else{
			// Only exactly one elapsed hour gives the hours-ago text: 90 minutes gives "1 " plus
			// hours_ago, while 150 minutes gives the clock time.
			if(hour>1){
				return new SimpleDateFormat("HH:mm").format(new Date(other1));
			}
			return hour + " "+context.getString(R.string.hours_ago);
		}
	   } catch (Exception e) {
		   e.printStackTrace();
		   return "";
	}
	}
	
	
	
	/**
	 * Same decision order as the Context overload, with fixed Chinese texts instead of string
	 * resources.
	 */
	public static String formatRelative(String other) {
		try {
		long other1 = timeToTimeStamp(other);
		long current = new Date().getTime();
	
	 Date thisYeay = DateUtil.longToDate(System.currentTimeMillis(),"yyyy");//当前年
	 Date dateCurrent = DateUtil.longToDate(System.currentTimeMillis(),"yyyy-MM-dd");//当前日期
	 Date  dateToThisYear = DateUtil.longToDate(other1,"yyyy");
		    Date  dateToday = DateUtil.longToDate(other1,"yyyy-MM-dd");
		    Date  dateYesToday = DateUtil.longToDate(TimeUtils.yesterday(dateCurrent).getTime(),"yyyy-MM-dd");
		    
		    if(!thisYeay.equals(dateToThisYear)){
		    	//返回年月日时分
		    	return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(other1));
		    }
		    
	  if(!dateCurrent.equals(dateToday)){
	   if(dateToday.equals(dateYesToday)){
		// This variant writes "昨天 " with a space, while the chat variant below uses "昨天: ".
		return "昨天 "+new SimpleDateFormat("HH:mm").format(new Date(other1));
	    }
	  return new SimpleDateFormat("MM-dd HH:mm").format(new Date(other1));

	   }
		long time = (current - other1) / 1000 / 60;
		long hour = time / 60;
		if (time < 1) {
			return "刚刚";
		}
		if (time >= 1 && time < 60) {
			return time + " 分钟前";
		}else{
			if(hour>1){
				return new SimpleDateFormat("HH:mm").format(new Date(other1));
			}
			return hour + " 小时前";
		}
		} catch (Exception e) {
			e.printStackTrace();
			return "";

		}
	}
	
		/**
		 * Like formatRelative but same-day times always show as HH:mm, with no minutes-ago or
		 * hours-ago text.
		 */
		public static String formatRelativeChat(Context context, String other) {
			// Parsed before the try so the catch block can still format the instant as yyyy-MM-dd
			// HH:mm instead of returning an empty string.
			long other1 = timeToTimeStamp(other);
		try {
		
			Date thisYeay = DateUtil.longToDate(System.currentTimeMillis(),"yyyy");//当前年
			 Date dateCurrent = DateUtil.longToDate(System.currentTimeMillis(),"yyyy-MM-dd");//当前日期
			 Date  dateToThisYear = DateUtil.longToDate(other1,"yyyy");
			    Date  dateToday = DateUtil.longToDate(other1,"yyyy-MM-dd");
			    Date  dateYesToday = DateUtil.longToDate(TimeUtils.yesterday(dateCurrent).getTime(),"yyyy-MM-dd");

			    if(!thisYeay.equals(dateToThisYear)){
			    	//返回年月日时分
			    	return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(other1));
			    }

		  if(!dateCurrent.equals(dateToday)){
		   if(dateToday.equals(dateYesToday)){
			return context.getString(R.string.yesToday) + " "+ new SimpleDateFormat("HH:mm").format(new Date(other1));
		    }
		  return new SimpleDateFormat("MM-dd HH:mm").format(new Date(other1));
		   }else{
			   return new SimpleDateFormat("HH:mm").format(new Date(other1));
		   }
		} catch (Exception e) {
			e.printStackTrace();
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(other1));
		}
	}
		
		
		
		/**
		 * Same as the Context overload of formatRelativeChat with a fixed "昨天: " prefix.
		 */
		public static String formatRelativeChat(String other) {
			long other1 = timeToTimeStamp(other);
		try {

			 Date thisYeay = DateUtil.longToDate(System.currentTimeMillis(),"yyyy");//当前年
			 Date dateCurrent = DateUtil.longToDate(System.currentTimeMillis(),"yyyy-MM-dd");//当前日期
			 Date  dateToThisYear = DateUtil.longToDate(other1,"yyyy");
			    Date  dateToday = DateUtil.longToDate(other1,"yyyy-MM-dd");
			    Date  dateYesToday = DateUtil.longToDate(TimeUtils.yesterday(dateCurrent).getTime(),"yyyy-MM-dd");
			    if(!thisYeay.equals(dateToThisYear)){
			    	//返回年月日时分
			    	return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(other1));
			    }
			    
		  if(!dateCurrent.equals(dateToday)){
		   if(dateToday.equals(dateYesToday)){
				return "昨天: "+ new SimpleDateFormat("HH:mm").format(new Date(other1));
		    }
		  return new SimpleDateFormat("MM-dd HH:mm").format(new Date(other1));
		   }else{
			   return new SimpleDateFormat("HH:mm").format(new Date(other1));
		   }
		} catch (Exception e) {
			e.printStackTrace();
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(other1));
		}
	}


	/**
	 * 获得本周一的日期
	 *
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getTimesWeekMonday() {
		// Setting DAY_OF_WEEK picks Monday within the calendar's current week, whose first day
		// depends on the locale; with a Sunday-first locale, a Sunday call returns the next day.
		Calendar cd = Calendar.getInstance();
		int year = cd.get(Calendar.YEAR);
		int month = cd.get(Calendar.MONTH);
		int day = cd.get(Calendar.DAY_OF_MONTH);
		// Clears hours, minutes and seconds so only the date part changes in the following step.
		cd.set(year, month, day, 0, 0, 0);
		cd.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);// 获得本周一的日期
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String monday = df.format(cd.getTime());
		return monday;
	}

	/**
	 * 获得月份当月第一天
	 *
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getTimesMonthFirstDay() {
		// Returns the first day of the current month as yyyy-MM-dd.
		Calendar cd = Calendar.getInstance();
		int year = cd.get(Calendar.YEAR);
		int month = cd.get(Calendar.MONTH);
		int day = cd.get(Calendar.DAY_OF_MONTH);
		cd.set(year, month, day, 0, 0, 0);
		cd.set(Calendar.DAY_OF_MONTH, cd.getActualMinimum(Calendar.DATE));
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String firstDay = df.format(cd.getTime());
		return firstDay;
	}

	//获取月中最大一天
	public static String getMaxMonthDate(String beginDate) {
		// Input is yyyyMMdd; an empty value, the literal "null" or unparsable text leaves the
		// calendar at today, so the current month is used. A leap-year February returns day 29.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Calendar cal_1 = Calendar.getInstance();//获取当前日期
		try {
			if (!TextUtils.isEmpty(beginDate) && !"null".equals(beginDate)) {
				cal_1.setTime(sdf.parse(beginDate));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		cal_1.set(cal_1.DAY_OF_MONTH, cal_1.getActualMaximum(Calendar.DATE));
		return sdf.format(cal_1.getTime());
	}

	//获取月中第一天
	public static String getMinMonthDate(String beginDate) {
		// Same input handling as getMaxMonthDate, returning day 01 of that month.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Calendar cal_1 = Calendar.getInstance();//获取当前日期
		try {
			if (!TextUtils.isEmpty(beginDate) && !"null".equals(beginDate)) {
				cal_1.setTime(sdf.parse(beginDate));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		cal_1.set(cal_1.DAY_OF_MONTH, cal_1.getActualMinimum(Calendar.DATE));
		return sdf.format(cal_1.getTime());
	}


		/**
		 * Returns 60 yyyyMMdd strings: the 30 days before the given day, oldest first, then the
		 * day itself and the 29 following. Unparsable input throws on the first iteration and
		 * leaves the list empty.
		 */
		public static List<String> getThirtyDaysAgo(String preciousday) {
			List<String> list = new ArrayList<String>();
			SimpleDateFormat sfd = new SimpleDateFormat("yyyyMMdd");
			int len = 30;
			try {
				//-30天
				for(int i=len;i>0;i--){
					Calendar cd = Calendar.getInstance();
					cd.setTime(sfd.parse(preciousday));
					cd.add(cd.DATE, -i);
					list.add(sfd.format(cd.getTime()));
				}

				for(int i=0;i<len;i++){
					Calendar cd = Calendar.getInstance();
					cd.setTime(sfd.parse(preciousday));
					cd.add(cd.DATE, i);
					list.add(sfd.format(cd.getTime()));
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return list;
		}

		/*
		 * 根据当前参数判断星期几
		 */
		public static String getWeekData(String weekDate) {
			// DAY_OF_WEEK runs 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the array;
			// unparsable input returns "星期一".
			String[] weekStrings ={"星期日","星期一","星期二","星期三","星期四","星期五","星期六"};
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			Date date;
			try {
				date = sdf.parse(weekDate);
				Calendar cal2 = Calendar.getInstance();
				cal2.setTime(date);
				//返回星期数组下标
				int pos = cal2.get(Calendar.DAY_OF_WEEK) - 1 < 0 ? 0 : cal2.get(Calendar.DAY_OF_WEEK) - 1;
				return weekStrings[pos];
			} catch (Exception e) {
				e.printStackTrace();
			}
			return  "星期一";
		}

	/*
	 * 根据当前参数判断星期几
	 */
	public static int getWeekDataPos(String weekDate) {
		// Returns the same 0-to-6 index with Sunday as 0; failure returns 0, the same index a
		// Sunday gets.
		String[] weekStrings ={"星期日","星期一","星期二","星期三","星期四","星期五","星期六"};
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Date date;
		try {
			date = sdf.parse(weekDate);
			Calendar cal2 = Calendar.getInstance();
			cal2.setTime(date);
			//返回星期数组下标
			int pos = cal2.get(Calendar.DAY_OF_WEEK) - 1 < 0 ? 0 : cal2.get(Calendar.DAY_OF_WEEK) - 1;
			return pos;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  0 ;
	}

		/**
		 * 获取上个月最后一天
		 *
		 * @return
		 */
		public static String getLastMonthManDay(String beginDate) {
			// Moving to the 1st of the previous month and then rolling the day back by one wraps
			// within that month to its last day without changing the month; month -1 in January is
			// normalized to December of the previous year. Failure returns null.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			Date date;
			try {
				date = sdf.parse(beginDate);
				Calendar cal2 = Calendar.getInstance();
				cal2.setTime(date);
				cal2.set(cal2.get(cal2.YEAR), cal2.get(cal2.MONTH) - 1, 1);
				cal2.roll(Calendar.DATE, -1);
				return sdf.format(cal2.getTime());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}


		/**
		 * 获取下个月第一天
		 *
		 * @return
		 */
		public static String getNextMonthMinDay(String beginDate) {
			// Month + 1 in December becomes 13, which the lenient calendar turns into January of
			// the next year; failure returns null.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			Date date;
			try {
				date = sdf.parse(beginDate);
				Calendar cal2 = Calendar.getInstance();
				cal2.setTime(date);
				cal2.set(cal2.get(cal2.YEAR), cal2.get(cal2.MONTH) + 1, 1);
				return sdf.format(cal2.getTime());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}


}
