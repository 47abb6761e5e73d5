/*
 * Models a line-map response filled from JSON by Gson: a list of ldlyList records and one zdlyList
 * object whose JSON keys "false" and "true" each hold a list of station records. The outer class
 * only carries the two parts. The nested classes are non-static inner classes, so code creating
 * one with new needs an enclosing instance, as in outer.new ldlyList(). Unlike LineListEntity, no
 * getter here replaces null, so an absent JSON key leaves its field null and the getter returns
 * null. The toString methods nest, printing each list through its elements' own toString.
 */
package com.selnelix.pdbusconverge.homepage.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LineMap_AllLdlyEntity implements Serializable{

	private List<ldlyList> ldly ;   //轮点信息
	private zdlyList zdly; //站点信息

	public List<ldlyList> getLdly() {
		return ldly;
	}

	public void setLdly(List<ldlyList> ldly) {
		this.ldly = ldly;
	}

	public zdlyList getZdly() {
		return zdly;
	}

	public void setZdly(zdlyList zdly) {
		this.zdly = zdly;
	}

	/**
	 * Relies on List.toString, which prints each element through ldlyList.toString, so the output
	 * grows with the number of points.
	 */
	@Override
	public String toString() {
		return "LineMap_AllLdlyEntity{" +
				"ldly=" + ldly +
				", zdly=" + zdly +
				'}';
	}

	/**
	 * Fields are package-private and carry no annotations, so the JSON keys must match these
	 * upper-case names exactly, e.g. "XLMC" and "LDBH", for Gson to fill them.
	 */
	public class ldlyList implements Serializable{
		String XLMC; //线路名
		String SZGJFX; //所在公交辐射
		String LDSXH; //路单顺序号
		String SSXL; //所属线路
		String XLBH; //线路编号
		String geom; //经纬度
		String MC; //名称
		String LDBH; //路单编号
		String BZ;   //备注

		public String getXLMC() {
			return XLMC;
		}

		public void setXLMC(String XLMC) {
			this.XLMC = XLMC;
		}

		public String getSZGJFX() {
			return SZGJFX;
		}

		public void setSZGJFX(String SZGJFX) {
			this.SZGJFX = SZGJFX;
		}

		/**
		 * Returned as text, so sorting points by this value with String.compareTo puts "10" before
		 * "9"; numeric order needs parsing first.
		 */
		public String getLDSXH() {
			return LDSXH;
		}

		public void setLDSXH(String LDSXH) {
			this.LDSXH = LDSXH;
		}

		public String getSSXL() {
			return SSXL;
		}

		public void setSSXL(String SSXL) {
			this.SSXL = SSXL;
		}

		public String getGeom() {
			return geom;
		}

		public void setGeom(String geom) {
			this.geom = geom;
		}

		public String getXLBH() {
			return XLBH;
		}

		public void setXLBH(String XLBH) {
			this.XLBH = XLBH;
		}

		public String getMC() {
			return MC;
		}

		public void setMC(String MC) {
			this.MC = MC;
		}

		public String getLDBH() {
			return LDBH;
		}

		public void setLDBH(String LDBH) {
			this.LDBH = LDBH;
		}

		public String getBZ() {
			return BZ;
		}

		public void setBZ(String BZ) {
			this.BZ = BZ;
		}

		/**
		 * Wraps every value in quotes, so a null field prints as 'null' and looks the same as the
		 * string "null".
		 */
		@Override
		public String toString() {
			return "ldlyList{" +
					"XLMC='" + XLMC + '\'' +
					", SZGJFX='" + SZGJFX + '\'' +
					", LDSXH='" + LDSXH + '\'' +
					", SSXL='" + SSXL + '\'' +
					", XLBH='" + XLBH + '\'' +
					", geom='" + geom + '\'' +
					", MC='" + MC + '\'' +
					", LDBH='" + LDBH + '\'' +
					", BZ='" + BZ + '\'' +
					'}';
		}
	}

	public class zdlyList implements Serializable{
		@SerializedName("false")
		List<falseList> adly_false;
		@SerializedName("true")
		List<trueList> adly_true;

		/**
		 * Callers iterating the result must handle null as well as an empty list.
		 */
		public List<falseList> getAdly_false() {
			return adly_false;
		}

		public void setAdly_false(List<falseList> adly_false) {
			this.adly_false = adly_false;
		}

		public List<trueList> getAdly_true() {
			return adly_true;
		}

		public void setAdly_true(List<trueList> adly_true) {
			this.adly_true = adly_true;
		}

		/**
		 * Concatenation prints a list whose key was absent as "null", as the outer toString does.
		 */
		@Override
		public String toString() {
			return "zdlyList{" +
					"adly_false=" +adly_false +
					", adly_true=" +adly_true +
					'}';
		}

		/**
		 * Record for one station in the "false" list; every field is kept as text, so coordinates
		 * need parsing before numeric use, and run_time and distances carry whatever unit the
		 * source sends.
		 */
		public class falseList implements Serializable{
			String directions;   //方向(上下行)
			String g_lonx;   //经度
			String statiozdn_name;   //地理站点
			String station_route_code;   //站的路单编码
			String line_code;   //线路编码
			String station_code;   //站编码
			String station;   //站
			String line;   //线路
			String g_laty;   //纬度
			String run_time;   //运行时间
			String distances;   //距离

			public String getDirections() {
				return directions;
			}

			public void setDirections(String directions) {
				this.directions = directions;
			}

			/**
			 * Example: a stored "121.5" must go through Double.parseDouble before use as a number;
			 * a missing value returns null, which that call rejects with a NullPointerException.
			 */
			public String getG_lonx() {
				return g_lonx;
			}

			public void setG_lonx(String g_lonx) {
				this.g_lonx = g_lonx;
			}

			public String getStatiozdn_name() {
				return statiozdn_name;
			}

			public void setStatiozdn_name(String statiozdn_name) {
				this.statiozdn_name = statiozdn_name;
			}

			public String getStation_route_code() {
				return station_route_code;
			}

			public void setStation_route_code(String station_route_code) {
				this.station_route_code = station_route_code;
			}

			public String getLine_code() {
				return line_code;
			}

			public void setLine_code(String line_code) {
				this.line_code = line_code;
			}

			public String getStation_code() {
				return station_code;
			}

			public void setStation_code(String station_code) {
				this.station_code = station_code;
			}

			public String getStation() {
				return station;
			}

			public void setStation(String station) {
				this.station = station;
			}

			public String getLine() {
				return line;
			}

			public void setLine(String line) {
				this.line = line;
			}

			public String getG_laty() {
				return g_laty;
			}

			public void setG_laty(String g_laty) {
				this.g_laty = g_laty;
			}

			public String getRun_time() {
				return run_time;
			}

			public void setRun_time(String run_time) {
				this.run_time = run_time;
			}

			public String getDistances() {
				return distances;
			}

			public void setDistances(String distances) {
				this.distances = distances;
			}

			/**
			 * Lists all eleven fields in declaration order, each quoted as in ldlyList.toString.
			 */
			@Override
			public String toString() {
				return "falseList{" +
						"directions='" + directions + '\'' +
						", g_lonx='" + g_lonx + '\'' +
						", statiozdn_name='" + statiozdn_name + '\'' +
						", station_route_code='" + station_route_code + '\'' +
						", line_code='" + line_code + '\'' +
						", station_code='" + station_code + '\'' +
						", station='" + station + '\'' +
						", line='" + line + '\'' +
						", g_laty='" + g_laty + '\'' +
						", run_time='" + run_time + '\'' +
						", distances='" + distances + '\'' +
						'}';
			}
		}

		/**
		 * Declares the same eleven fields as falseList but no toString, so zdlyList.toString
		 * prints these elements in Object's class-name-and-hash form; the two classes share no
		 * common type, so code handling both lists needs separate loops.
		 */
		public class trueList implements Serializable{
			String directions;   //方向(上下行)
			String g_lonx;   //经度
			String statiozdn_name;   //地理站点
			String station_route_code;   //站的路单编码
			String line_code;   //线路编码
			String station_code;   //站编码
			String station;   //站
			String line;   //线路
			String g_laty;   //纬度
			String run_time;   //运行时间
			String distances;   //距离

			public String getDirections() {
				return directions;
			}

			public void setDirections(String directions) {
				this.directions = directions;
			}

			public String getG_lonx() {
				return g_lonx;
			}

			public void setG_lonx(String g_lonx) {
				this.g_lonx = g_lonx;
			}

			public String getStatiozdn_name() {
				return statiozdn_name;
			}

			public void setStatiozdn_name(String statiozdn_name) {
				this.statiozdn_name = statiozdn_name;
			}

			public String getStation_route_code() {
				return station_route_code;
			}

			public void setStation_route_code(String station_route_code) {
				this.station_route_code = station_route_code;
			}

			public String getLine_code() {
				return line_code;
			}

			public void setLine_code(String line_code) {
				this.line_code = line_code;
			}

			public String getStation_code() {
				return station_code;
			}

			public void setStation_code(String station_code) {
				this.station_code = station_code;
			}

			public String getStation() {
				return station;
			}

			public void setStation(String station) {
				this.station = station;
			}

			public String getLine() {
				return line;
			}

			public void setLine(String line) {
				this.line = line;
			}

			public String getG_laty() {
				return g_laty;
			}

			public void setG_laty(String g_laty) {
				this.g_laty = g_laty;
			}

			public String getRun_time() {
				return run_time;
			}

			public void setRun_time(String run_time) {
				this.run_time = run_time;
			}

			public String getDistances() {
				return distances;
			}

			public void setDistances(String distances) {
				this.distances = distances;
			}


		}
	}
}
