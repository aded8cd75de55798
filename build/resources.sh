#!/usr/bin/env bash
# Compiles the app's resources with the AARs' resources through Debian's aapt, writes R.java for the
# app, for every library package and for com.quexin.pickmedialib, and puts the AARs' classes on the
# class path (target/classes; the test-only AARs into target/test-classes).
# OUT may point elsewhere to only check the resources (R and the apk go there, nothing is unpacked).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
OUT=${OUT:-$T}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$OUT/aar-res" "$OUT/generated-sources/r" "$T/classes" "$T/test-classes"
rm -rf "$OUT/aar-res/"* "$OUT/generated-sources/r/"*

# Each AAR file (copied by Maven into target/aar-files) is unpacked once into target/aars/<name>.
for kind in aar test-aar; do
    for file in "$T/$kind-files"/*.aar; do
        dir="$T/${kind}s/$(basename "$file" .aar)"
        [ -d "$dir" ] || { mkdir -p "$dir" && unzip -qo "$file" -d "$dir"; }
    done
done

res=(-S src/main/res -S stubs/magicshow/res)
packages=(com.quexin.pickmedialib com.zero.magicshow)
for dir in "$T"/aars/*/; do
    name=$(basename "$dir")
    if [ "$OUT" = "$T" ]; then
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$T/classes"
        for jar in "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
        done
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        cp -r "$dir/res" "$OUT/aar-res/$name"
        # aapt2-only spellings that Debian's aapt (1) does not read.
        find "$OUT/aar-res/$name" -path '*/values*/*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
            -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
        find "$OUT/aar-res/$name" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        res+=(-S "$OUT/aar-res/$name")
    fi
done
if [ "$OUT" = "$T" ]; then
    for dir in "$T"/test-aars/*/; do
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$T/test-classes"
    done
fi

extra=$(printf '%s\n' "${packages[@]}" | grep -v '^com.jallaro.topic.book$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -J "$OUT/generated-sources/r" -M src/main/AndroidManifest.xml \
    "${res[@]}" --extra-packages "$extra" -I "$FRAMEWORK" -F "$OUT/resources.ap_" -A src/main/assets

# Robolectric's binary resources mode reads this file from the test class path.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.jallaro.topic.book
PROPS
