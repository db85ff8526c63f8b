/*
 * Holds one route summary (status, distance, income, award values, user type, a list of
 * SingleRoute items, two KekeUser records, average income, a second award value and a fuel-use
 * string) and passes it between Android components as a Parcelable. CREATOR calls the protected
 * Parcel constructor, which must read the fields in exactly the order writeToParcel writes them.
 * The nested KekeUser follows the same pattern for its five doubles. The route list and both users
 * have no setters, so outside this class they are filled only by unparcelling.
 */
package com.ellalor.company;

import android.os.Parcel;
import android.os.Parcelable;

import com.ellalor.company.entities.SingleRoute;

import java.util.List;

public class RouteEntity implements Parcelable {
	private int status;

	private double distance;

	private double income;

	private double awardParam;

	private int userType;

	private List<SingleRoute> routeLists;

	private KekeUser caruser;

	private KekeUser passenger;

	private double avgIncome; //平均收益
	private double newAwardParam;
	private String hundredOil; //百公里油耗量

	public RouteEntity() {
		super();
	}

	public static final Creator<RouteEntity> CREATOR = new Creator<RouteEntity>() {
		@Override
		public RouteEntity createFromParcel(Parcel in) {
			return new RouteEntity(in);
		}

		@Override
		public RouteEntity[] newArray(int size) {
			return new RouteEntity[size];
		}
	};

	public String getHundredOil() {
		return hundredOil;
	}

	public void setHundredOil(String hundredOil) {
		this.hundredOil = hundredOil;
	}

	public double getAvgIncome() {
		return avgIncome;
	}

	public void setAvgIncome(double avgIncome) {
		this.avgIncome = avgIncome;
	}

	public double getNewAwardParam() {
		return newAwardParam;
	}

	public void setNewAwardParam(double newAwardParam) {
		this.newAwardParam = newAwardParam;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public double getIncome() {
		return income;
	}

	public void setIncome(double income) {
		this.income = income;
	}

	public double getAwardParam() {
		return awardParam;
	}

	public void setAwardParam(double awardParam) {
		this.awardParam = awardParam;
	}

	/**
	 * Returns the field itself. It is null when the entity came from the no-argument constructor,
	 * or when a null list was parcelled: writeTypedList then writes a -1 length, and
	 * createTypedArrayList turns that back into null.
	 */
	public List<SingleRoute> getSingleRoutes() {
		return routeLists;
	}


	@Override
	public String toString() {
		return "RouteEntity{" +
				"status=" + status +
				", distance=" + distance +
				", income=" + income +
				", awardParam=" + awardParam +
				", userType=" + userType +
				", routeLists=" + routeLists +
				", caruser=" + caruser +
				", passenger=" + passenger +
				", avgIncome=" + avgIncome +
				", newAwardParam=" + newAwardParam +
				", hundredOil=" + hundredOil +
				'}';
	}

	/**
	 * Reads in the same order writeToParcel wrote: int, three doubles, int, typed list, two
	 * parcelables, two doubles, string. Adding, dropping or reordering a field on only one side
	 * shifts every later read and yields wrong values.
	 */
	protected RouteEntity(Parcel in) {
		status = in.readInt();
		distance = in.readDouble();
		income = in.readDouble();
		awardParam = in.readDouble();
		userType = in.readInt();
		routeLists = in.createTypedArrayList(SingleRoute.CREATOR);
		// KekeUser's class loader lets readParcelable resolve the nested class and its CREATOR. A
		// user written as null by writeParcelable is read back as null.
		caruser = in.readParcelable(KekeUser.class.getClassLoader());
		passenger = in.readParcelable(KekeUser.class.getClassLoader());
		avgIncome = in.readDouble();
		newAwardParam = in.readDouble();
		hundredOil = in.readString();

	}

	@Override
	public int describeContents() {
		// No contents flag is reported, so the parcel is treated as carrying no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(status);
		dest.writeDouble(distance);
		dest.writeDouble(income);
		dest.writeDouble(awardParam);
		dest.writeInt(userType);
		// Each SingleRoute writes itself through its own writeToParcel, which is why the reader
		// needs SingleRoute.CREATOR rather than a class loader.
		dest.writeTypedList(routeLists);
		dest.writeParcelable(caruser, flags);
		dest.writeParcelable(passenger, flags);
		dest.writeDouble(avgIncome);
		dest.writeDouble(newAwardParam);
		dest.writeString(hundredOil);

	}

	/**
	 * Nested record that parcels five doubles in a fixed order. It has no accessors, so its values
	 * only travel through the Parcel constructor and writeToParcel.
	 */
	public static class KekeUser implements Parcelable {
		private double balance;
		private double totalIncome;
		private double totalDistance;
		private double totalOrders;
		private double rating;

		public KekeUser() {
			super();
		}

		public static final Creator<KekeUser> CREATOR = new Creator<KekeUser>() {
			@Override
			public KekeUser createFromParcel(Parcel in) {
				return new KekeUser(in);
			}

			@Override
			public KekeUser[] newArray(int size) {
				return new KekeUser[size];
			}
		};

		/**
		 * Same order as writeToParcel: balance, totalIncome, totalDistance, totalOrders, rating.
		 */
		protected KekeUser(Parcel in) {
			balance = in.readDouble();
			totalIncome = in.readDouble();
			totalDistance = in.readDouble();
			totalOrders = in.readDouble();
			rating = in.readDouble();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeDouble(balance);
			dest.writeDouble(totalIncome);
			dest.writeDouble(totalDistance);
			dest.writeDouble(totalOrders);
			dest.writeDouble(rating);

		}
	}
}
