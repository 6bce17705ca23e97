package unnamed;

/**
 * An address as the address formatter (AddressFormatter.kt) reads it: a place's name and prefix,
 * the parts from region down to the house and building, the flat (or entrance) line and the
 * city's other spelling. Any part may be missing (null).
 */
public final class BaseModel {
    private final String name;
    private final String prefix;
    private final String region;
    private final String district;
    private final String place;
    private final String city;
    private final String cityAlt;
    private final String street;
    private final String houseNumber;
    private final String building;
    private final String flat;

    public BaseModel(String name, String prefix, String region, String district, String place, String city,
                     String cityAlt, String street, String houseNumber, String building, String flat) {
        this.name = name;
        this.prefix = prefix;
        this.region = region;
        this.district = district;
        this.place = place;
        this.city = city;
        this.cityAlt = cityAlt;
        this.street = street;
        this.houseNumber = houseNumber;
        this.building = building;
        this.flat = flat;
    }

    public String getName() { return name; }

    public String getPrefix() { return prefix; }

    public String getRegion() { return region; }

    public String getDistrict() { return district; }

    public String getPlace() { return place; }

    public String getCity() { return city; }

    public String getCityAlt() { return cityAlt; }

    public String getStreet() { return street; }

    public String getHouseNumber() { return houseNumber; }

    public String getBuilding() { return building; }

    public String getFlat() { return flat; }
}
